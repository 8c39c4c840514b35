/*
 * Turns standard input into a scripted run: one Host is created and settled, then each line is
 * echoed, run as a step and followed by the host's report. It runs as a single Robolectric test so
 * the app gets an Android environment.
 */
package com.alritro.launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One run of the app: each line of standard input is a step (type TEXT, tap TEXT, js METHOD [JSON],
 * back, pause, resume, extend CODE, quit), and the state is printed after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Session {
    @Test
    public void run() throws Exception {
        Host host = new Host();
        // The first report shows the launcher activity before anything it starts is followed; the
        // second shows the settled state.
        System.out.print(host.report());
        System.out.print(host.settle().report());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // Splits at the first space only, so a type or tap argument keeps its spaces; js
            // splits its argument once more into method name and JSON.
            String[] step = line.trim().split(" ", 2);
            String arg = step.length > 1 ? step[1] : "";
            System.out.println("> " + line.trim());
            List<Object> answers = new ArrayList<>();
            try {
                switch (step[0]) {
                    case "type": host.type(arg); break;
                    case "tap": host.tap(arg); break;
                    case "js":
                        String[] call = arg.split(" ", 2);
                        host.js(call[0], call.length > 1 ? call[1] : null);
                        break;
                    case "back": host.back(); break;
                    case "pause": host.pause(); break;
                    case "resume": host.resume(); break;
                    case "extend": host.extend(Integer.parseInt(arg), answers); break;
                    // A blank line is echoed but skips the report, since continue goes to the next
                    // input line.
                    case "": continue;
                    default: System.out.println("unknown step: " + step[0]);
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            for (Object answer : answers) {
                System.out.println("answer: " + answer);
            }
            System.out.print(host.report());
        }
    }
}
