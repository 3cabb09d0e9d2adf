/*
 * Mod entry point; its constructor registers an AbyssEvents instance on NeoForge's shared game
 * event bus.
 */
package org.norvinia.curseofsummit;

import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.norvinia.curseofsummit.abyss.AbyssEvents;

@Mod("curseofsummit")
public class CurseOfSummit {
    public CurseOfSummit() {
        NeoForge.EVENT_BUS.register(new AbyssEvents());
    }
}
