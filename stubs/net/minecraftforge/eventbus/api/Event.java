// Stand-in for Forge's Event (not shipped).
package net.minecraftforge.eventbus.api;

public class Event {
}
