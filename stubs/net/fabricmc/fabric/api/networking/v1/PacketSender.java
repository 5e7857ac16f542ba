// Stand-in for the Fabric API (not served here): something that custom packets can be sent through.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public interface PacketSender {
    void sendPacket(class_2960 channel, class_2540 buf);
}
