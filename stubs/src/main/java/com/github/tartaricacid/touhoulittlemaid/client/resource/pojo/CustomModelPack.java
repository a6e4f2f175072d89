// Stand-in for Touhou Little Maid's model pack entry.
package com.github.tartaricacid.touhoulittlemaid.client.resource.pojo;

public record CustomModelPack(String getId) {
}
