package host;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The start command (see the README): starts the app as a phone would and applies the steps of
 * the file named by system property {@code steps}, or of {@code stepsText} (steps separated by ';').
 * Left out of the normal test run; run by the Maven profile {@code start}. The screen is a phone's,
 * the same as the tests': 411x891 dp.
 */
@RunWith(AppHost.Runner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        List<String> lines = new ArrayList<>();
        String file = System.getProperty("steps", "");
        if (!file.isEmpty()) {
            lines.addAll(Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8));
        }
        String text = System.getProperty("stepsText", "");
        if (!text.isEmpty()) {
            lines.addAll(Arrays.asList(text.split(";")));
        }
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        new AppHost(out).run(lines);
    }
}
