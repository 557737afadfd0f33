/*
 * Holds an empty class that carries no Mixin annotation and targets nothing.
 */
package peldavel.creation.mixin;

public class SheepKillMixin {
}
