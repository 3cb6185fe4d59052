package com.telbetix.frostypatches.util;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;

import org.slf4j.Logger;

public final class StateKeeper {
    public static final Logger LOGGER = LogUtils.getLogger();

    // Возвращает true, если мир загружен и он НЕ хардкорный
    public static boolean isItNotHardcore(Minecraft minecraft) {
        // False when no level is loaded, so callers then take the hardcore path.
        return minecraft.level != null && !minecraft.level.getLevelData().isHardcore();
    }
}
