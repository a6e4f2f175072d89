// Stand-in for Touhou Little Maid's smart slab: an empty slab used on one's own maid captures her,
// a filled slab used on a block releases her above it.
package com.github.tartaricacid.touhoulittlemaid.item;

import com.github.tartaricacid.touhoulittlemaid.api.event.InteractMaidEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.init.InitItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

public class ItemSmartSlab extends Item {
    private static final String MAID_INFO = "MaidInfo";
    private final boolean hasMaid;

    public ItemSmartSlab(boolean hasMaid) {
        super(new Properties());
        this.hasMaid = hasMaid;
    }

    public static void onInteractMaid(InteractMaidEvent event) {
        EntityMaid maid = event.getMaid();
        Player player = event.getPlayer();
        if (maid.m_9236_().f_46443_ || !event.getStack().m_150930_(InitItems.SMART_SLAB_EMPTY.get()) || !maid.m_21830_(player)) return;
        ItemStack filled = new ItemStack(InitItems.SMART_SLAB_HAS_MAID.get());
        CompoundTag info = new CompoundTag();
        maid.save(info);
        filled.getTag().put(MAID_INFO, info);
        InteractionHand hand = player.m_21205_() == event.getStack() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        player.m_21008_(hand, filled);
        maid.m_146870_();
        event.setCanceled(true);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!hasMaid || context.getLevel().f_46443_) return InteractionResult.PASS;
        EntityMaid maid = new EntityMaid(context.getLevel());
        maid.load(context.getItemInHand().getTag().getCompound(MAID_INFO));
        BlockPos pos = context.clickedPos();
        maid.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D);
        context.getLevel().m_7967_(maid);
        context.player().m_21008_(context.hand(), new ItemStack(InitItems.SMART_SLAB_EMPTY.get()));
        return InteractionResult.SUCCESS;
    }

}
