// Stand-in for Forge 1.12.2: see README.md.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {

	String modid();

	String name();

	String version();

	String acceptedMinecraftVersions();

	// marks a method that the game hands its lifecycle event
	@Retention(RetentionPolicy.RUNTIME)
	@interface EventHandler {
	}
}
