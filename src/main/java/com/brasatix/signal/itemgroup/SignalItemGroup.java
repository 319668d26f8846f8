/*
 * Builds, through the SignalModElements element mechanism, a creative tab labelled "tabsignal"
 * whose icon is a CommunicatorItem.item stack and which shows no search bar. The tab object is
 * created in initElements and published through the static tab field.
 */
package com.brasatix.signal.itemgroup;

import com.brasatix.signal.SignalModElements;
import com.brasatix.signal.item.CommunicatorItem;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@SignalModElements.ModElement.Tag
public class SignalItemGroup extends SignalModElements.ModElement {
    public SignalItemGroup(SignalModElements instance) {
        // The 50 is passed to the superclass unchanged; what it orders or means is decided there.
        super(instance, 50);
    }

    @Override
    public void initElements() {
        tab = new ItemGroup("tabsignal") {
            @OnlyIn(Dist.CLIENT)
            @Override
            public ItemStack func_78016_d() {
                // Builds a fresh one-item stack of CommunicatorItem.item on every call.
                return new ItemStack(CommunicatorItem.item, 1);
            }

            @OnlyIn(Dist.CLIENT)
            public boolean hasSearchBar() {
                return false;
            }
        };
    }

    /**
     * Stays null until initElements has run, so code that reads it earlier gets null.
     */
    public static ItemGroup tab;
}
