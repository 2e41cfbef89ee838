/*
 * Tests the splash's two jobs, showing and hiding, on the FX thread as JavaFX's launcher runs them.
 */
package dalnerex;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.application.Preloader.StateChangeNotification;
import javafx.application.Preloader.StateChangeNotification.Type;
import javafx.scene.image.Image;
import javafx.scene.layout.Region;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tests of DalneRex.
 */
public class DalneRexTest {

    @BeforeClass
    public static void startFx() {
        // Platform.startup starts the FX toolkit once for the whole class, and turning off
        // implicit exit keeps it alive after a test hides its last stage.
        Platform.startup(() -> { });
        Platform.setImplicitExit(false);
    }

    /**
     * Blocks the calling thread until the step has run on the FX thread; any exception the step
     * throws comes back from get wrapped in an ExecutionException.
     */
    private static <T> T onFx(Callable<T> step) throws Exception {
        FutureTask<T> task = new FutureTask<>(step);
        Platform.runLater(task);
        return task.get();
    }

    private static DalneRex shown() throws Exception {
        return onFx(() -> {
            DalneRex splash = new DalneRex();
            splash.start(new Stage());
            return splash;
        });
    }

    /**
     * Delivers one state notification on the FX thread, then reports whether mainStage is still
     * showing once the handler has returned.
     */
    private static boolean showingAfter(DalneRex splash, Type type) throws Exception {
        return onFx(() -> {
            splash.handleStateChangeNotification(new StateChangeNotification(type));
            return splash.mainStage.isShowing();
        });
    }

    @Test
    public void startShowsUndecoratedSplashWithImages() throws Exception {
        Stage stage = shown().mainStage;
        assertTrue(stage.isShowing());
        assertEquals(StageStyle.UNDECORATED, stage.getStyle());
        assertEquals(1280, stage.getScene().getWidth(), 0);
        assertEquals(768, stage.getScene().getHeight(), 0);
        assertFalse(stage.getIcons().get(0).isError());
        // The cast needs the scene root to be a Region whose background holds at least one image.
        Image img = ((Region) stage.getScene().getRoot()).getBackground().getImages().get(0).getImage();
        assertFalse(img.isError());
        assertEquals(1280, img.getWidth(), 0);
    }

    @Test
    public void beforeStartHidesSplashAfterFiveSeconds() throws Exception {
        DalneRex splash = shown();
        assertTrue(showingAfter(splash, Type.BEFORE_INIT));
        long began = System.nanoTime();
        // The BEFORE_START call runs on its own thread because it only returns once the handler
        // returns, while this thread keeps probing the FX thread.
        FutureTask<Boolean> hiding = new FutureTask<>(() -> showingAfter(splash, Type.BEFORE_START));
        new Thread(hiding).start();
        Thread.sleep(500);
        // If the handler held the FX thread, this call would stall.
        assertTrue("FX thread blocked", onFx(splash.mainStage::isShowing));
        assertFalse(hiding.get());
        // Five seconds is 5_000_000_000 nanoseconds.
        assertTrue(System.nanoTime() - began >= 5_000_000_000L);
    }
}
