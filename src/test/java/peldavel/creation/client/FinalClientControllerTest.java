package peldavel.creation.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import peldavel.creation.Game;
import peldavel.creation.IntrusSignals;
import peldavel.creation.client.render.FinalClientController;
import peldavel.creation.client.render.FinalSequenceClientRenderer;

class FinalClientControllerTest {

    private static long watchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("IntrusFinalWatcher")).count();
    }

    @Test
    void raisingTakeControlPlaysTheFinalSequenceFromOneWatcher() {
        Game.host();
        FinalClientController.ensureWatcherStarted();
        assertEquals(1, watchers());
        assertFalse(FinalSequenceClientRenderer.finalActive);

        IntrusSignals.takeControl = true;
        assertTrue(Game.await(() -> FinalSequenceClientRenderer.triggerControl, 2000));
        assertTrue(FinalSequenceClientRenderer.finalActive);

        Game.run("tick 300");
        assertTrue(FinalSequenceClientRenderer.showBlackScreen);
        assertTrue(FinalSequenceClientRenderer.correctionDoneShown);
    }
}
