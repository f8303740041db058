// Stand-in for Forge 1.12.2: see README.md.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
}
