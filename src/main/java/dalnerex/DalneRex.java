/*
 * Shows an undecorated splash window with a background image and icon, then on the BEFORE_START
 * notification waits five seconds and hides it, so the splash stays up until just before the
 * application's start runs.
 */
package dalnerex;

import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.application.Preloader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * This is a simple implementation of a preloader which displays a splash page
 */
public class DalneRex extends Preloader {

    /**
     * Set in start and used later to hide the splash, so start must run first.
     */
    Stage mainStage;

    public void start(Stage splashStage) throws Exception {
        mainStage = splashStage;
        splashStage.setTitle("Example Dynamics - DYNO SOFT v4.2.0 ");
        BorderPane mainPane = new BorderPane();
        // A missing resource makes getResource return null, so toString throws and start fails.
        Image img = new Image(getClass().getResource("dyno_soft_22_1280x768.jpg").toString());
        BackgroundImage bImg = new BackgroundImage(img, BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT, BackgroundPosition.DEFAULT, BackgroundSize.DEFAULT);
        Background bGround = new Background(bImg);
        mainPane.setBackground(bGround);
        // Sized to the image, which is drawn once at natural size without tiling.
        Scene scene = new Scene(mainPane, 1280, 768);
        splashStage.getIcons().add(new Image(getClass().getResource("icon_20.png").toString()));
        splashStage.setMaximized(true);
        splashStage.initStyle(StageStyle.UNDECORATED);
        splashStage.show();
        splashStage.setScene(scene);
        splashStage.setMaximized(false);
    }

    @Override
    public void handleStateChangeNotification(StateChangeNotification scn) {
        // Other notification types are ignored.
        if (scn.getType() == StateChangeNotification.Type.BEFORE_START) {           
            // Waits off the FX thread; a nested event loop keeps the windows responsive.
            new Thread(() -> {
                try {
                    // Keep the splash visible for a while before the application starts
                    Thread.sleep(5000);
                } catch (InterruptedException ex) {                
                    // An interrupt ends the wait early; it is logged and the splash is still hidden.
                    Logger.getLogger(DalneRex.class.getName()).log(Level.SEVERE, null, ex);
                }
                Platform.runLater(() -> Platform.exitNestedEventLoop(mainStage, null));
            }).start();
            Platform.enterNestedEventLoop(mainStage);
            mainStage.hide();
        }
    }
}
