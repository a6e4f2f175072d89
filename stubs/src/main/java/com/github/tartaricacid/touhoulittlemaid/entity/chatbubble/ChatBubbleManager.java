// Stand-in for Touhou Little Maid's chat bubbles over a maid: recorded, so a run can read them.
package com.github.tartaricacid.touhoulittlemaid.entity.chatbubble;

import java.util.ArrayList;
import java.util.List;

import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;

public class ChatBubbleManager {
    private final List<TextChatBubbleData> bubbles = new ArrayList<>();

    public void addChatBubble(TextChatBubbleData data) {
        bubbles.add(data);
    }

    public List<TextChatBubbleData> getChatBubbles() {
        return bubbles;
    }
}
