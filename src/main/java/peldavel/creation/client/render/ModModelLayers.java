package peldavel.creation.client.render;

import net.minecraft.class_2960;
import net.minecraft.class_5601;

/**
 * Couches de modèles des entités du mod.
 */
public class ModModelLayers {

    /** Layer pour le modèle de l'Arbitre */
    public static final class_5601 ARBITRE = new class_5601(
            new class_2960("intrus", "arbitre"), "main");

    /** Layer pour le modèle de la créature */
    public static final class_5601 CREATURE = new class_5601(
            new class_2960("intrus", "creature"), "main");
}
