/*
 * Example host: names DalneRex as the preloader, pauses a second in init, shows an empty window.
 */
package dalnerex;

import javafx.application.Application;
import javafx.stage.Stage;

/**
 * An example application that starts with the DalneRex splash.
 */
public class Main extends Application {

    public static void main(String[] args) {
        System.setProperty("javafx.preloader", DalneRex.class.getName());
        launch(args);
    }

    @Override
    public void init() throws Exception {
        Thread.sleep(1000);
    }

    @Override
    public void start(Stage primaryStage) {
        primaryStage.show();
    }
}
