// Stand-in for Blaze3D's BufferBuilder: collects vertices, transformed by the pose matrix.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    public record Vertex(float x, float y, float z, int r, int g, int b, int a) {
    }

    public record RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices) {
    }

    private VertexFormat.Mode mode;
    private VertexFormat format;
    private List<Vertex> vertices;
    private Vector3f position;
    private int[] color;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (vertices != null) throw new IllegalStateException("Already building!");
        this.mode = mode;
        this.format = format;
        vertices = new ArrayList<>();
    }

    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        position = matrix.transformPosition(new Vector3f(x, y, z));
        return this;
    }

    public BufferBuilder m_6122_(int r, int g, int b, int a) {
        color = new int[]{r, g, b, a};
        return this;
    }

    /**
     * Records the last position and colour set, whatever the format; Blaze3D writes each format
     * element and throws if one was not filled.
     */
    public void m_5752_() {
        vertices.add(new Vertex(position.x, position.y, position.z, color[0], color[1], color[2], color[3]));
    }

    public RenderedBuffer m_231175_() {
        if (vertices == null) throw new IllegalStateException("Not building!");
        RenderedBuffer buffer = new RenderedBuffer(mode, format, List.copyOf(vertices));
        vertices = null;
        return buffer;
    }
}
