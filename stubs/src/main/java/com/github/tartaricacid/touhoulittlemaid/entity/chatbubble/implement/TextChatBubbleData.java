// Stand-in for Touhou Little Maid's text chat bubble.
package com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement;

import net.minecraft.network.chat.Component;

public record TextChatBubbleData(Component text) {
    public static TextChatBubbleData type2(Component text) {
        return new TextChatBubbleData(text);
    }
}
