package com.telrerel.yxg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import server.StandInServer;

/**
 * The start command (README): runs the app through its manifest under Robolectric — the Application,
 * then the launcher activity, or the screen named by -Dscreen=CLASS with string extras
 * -Dextras=key=value;key2=value2, or each screen of the list file -Dscreens=FILE (lines
 * "CLASS key=value;key2=value2", "login PHONE CODE", "tradelogin ACCOUNT PASSWORD", or "follow CLASS ..." to open the screens it starts over it first) — and writes what the screen shows (its visible texts and a PNG)
 * under target/start/, a screen that fails with its stack trace in NAME.error.txt. The stand-in server (stubs/server) answers for the app's servers from the
 * data folder -Ddata=DIR (default: an empty one). Not a test: surefire runs it only when asked with
 * -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a phone's 1080x1920 display, the size each screen is laid out and drawn at, so sizes the app takes from the display match
@Config(qualifiers = "w1080dp-h1920dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        File data = new File(System.getProperty("data", "target/server-data"));
        data.mkdirs();
        StandInServer server = new StandInServer(data).start();
        // the host's media player plays any video a minute long, as a phone's would
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        try {
            String list = System.getProperty("screens", "");
            if (list.isEmpty()) {
                show(System.getProperty("screen", ""), System.getProperty("extras", ""), false);
                return;
            }
            StringBuilder summary = new StringBuilder();
            List<String> lines = new ArrayList<>();
            File[] files = new File(list).isDirectory() ? new File(list).listFiles() : new File[] {new File(list)};
            Arrays.sort(files);
            for (File file : files) lines.addAll(Files.readAllLines(file.toPath()));
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.startsWith("login ")) { // "login PHONE CODE": the app's own SMS login against the stand-in
                    String[] words = line.split(" +");
                    logIn(words[1], words[2]);
                    summary.append(line).append(com.telrerel.yxg.config.UserConfig.isLoggedIn() ? ": logged in\n" : ": NOT logged in\n");
                    continue;
                }
                if (line.startsWith("tradelogin ")) { // "tradelogin ACCOUNT PASSWORD": the app's own trade login against the stand-in
                    String[] words = line.split(" +");
                    tradeLogIn(words[1], words[2]);
                    summary.append(line).append(com.telrerel.yxg.view.trade.util.TradeAccountCache.isLoggedIn() ? ": logged in\n" : ": NOT logged in\n");
                    continue;
                }
                // "follow CLASS extras": the screens CLASS starts while opening are opened over it, as the system would
                boolean follow = line.startsWith("follow ");
                if (follow) line = line.substring(7).trim();
                int space = line.indexOf(' ');
                String screen = space < 0 ? line : line.substring(0, space);
                try {
                    show(screen, space < 0 ? "" : line.substring(space + 1), follow);
                    summary.append("opened ").append(screen).append('\n');
                } catch (Throwable e) {
                    summary.append("FAILED ").append(screen).append(": ").append(e).append('\n');
                    java.io.StringWriter trace = new java.io.StringWriter();
                    e.printStackTrace(new java.io.PrintWriter(trace));
                    new File("target/start").mkdirs();
                    Files.write(new File("target/start", screen.substring(screen.lastIndexOf('.') + 1) + ".error.txt").toPath(),
                            trace.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            Files.write(new File("target/start/summary.txt").toPath(), summary.toString().getBytes(StandardCharsets.UTF_8));
            System.out.println(summary);
        } finally {
            server.stop();
        }
    }

    private final java.util.Map<String, Integer> opened = new java.util.HashMap<>();

    private void show(String screen, String extras, boolean follow) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        if (screen.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent(app, Class.forName(screen));
        }
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) putExtra(intent, pair.substring(0, eq), pair.substring(eq + 1));
        }
        while (follow && org.robolectric.Shadows.shadowOf(app).getNextStartedActivity() != null) { } // only what this screen starts
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Screen.turnFor(intent); // a screen made for landscape opens turned, as on a phone
        org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        MainLoop.idle(); // lets the screen's requests to the stand-in server answer
        for (Intent started; follow && (started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null; MainLoop.idle()) {
            if (started.getComponent() != null) Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
        }
        View root = Screen.layOut(activity.getWindow().getDecorView());

        File dir = new File("target/start");
        dir.mkdirs();
        String texts = Screen.texts(root, "\n");
        String name = cls.getSimpleName();
        // A screen listed again (other extras) gets NAME-2, NAME-3, … so each opening keeps its output.
        int times = opened.merge(name, 1, Integer::sum);
        if (times > 1) name += "-" + times;
        Files.write(new File(dir, name + ".txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + cls.getName() + " in " + app.getClass().getName() + "; it shows:\n" + texts
                + "(written to " + dir.getAbsolutePath() + "/" + name + ".txt and .png)");
        if (!System.getProperty("screens", "").isEmpty()) controller.pause().stop().destroy();
    }

    /**
     * key=text puts a string; :uri=LINK sets the intent's data; key:int=, key:long=, key:boolean= a number or flag; key:String[]=a,b and
     * key:ArrayList=a,b a string array or list; key:CLASS={json} a Serializable or Parcelable bean made
     * from the JSON with Gson; key:ArrayList<CLASS>=[json] a list of Parcelable beans.
     */
    private static void putExtra(Intent intent, String key, String value) throws Exception {
        int colon = key.indexOf(':');
        if (colon < 0) {
            intent.putExtra(key, value);
            return;
        }
        String type = key.substring(colon + 1);
        key = key.substring(0, colon);
        if (type.equals("uri")) intent.setData(android.net.Uri.parse(value)); // ":uri=LINK" gives the intent its data, as a link does
        else if (type.equals("int")) intent.putExtra(key, Integer.parseInt(value));
        else if (type.equals("long")) intent.putExtra(key, Long.parseLong(value));
        else if (type.equals("boolean")) intent.putExtra(key, Boolean.parseBoolean(value));
        else if (type.equals("String[]")) intent.putExtra(key, value.split(","));
        else if (type.equals("ArrayList")) intent.putStringArrayListExtra(key, new ArrayList<>(Arrays.asList(value.split(","))));
        else if (type.startsWith("ArrayList<")) intent.putParcelableArrayListExtra(key, new com.google.gson.Gson().fromJson(value,
                com.google.gson.reflect.TypeToken.getParameterized(ArrayList.class, Class.forName(type.substring(10, type.length() - 1))).getType()));
        else {
            Object bean = new com.google.gson.Gson().fromJson(value, Class.forName(type));
            if (bean instanceof android.os.Parcelable) intent.putExtra(key, (android.os.Parcelable) bean);
            else intent.putExtra(key, (java.io.Serializable) bean);
        }
    }

    /** Logs in as the login screen's SMS tab does: send the code for the phone, type the code, tap login. */
    private static void logIn(String phone, String code) {
        Activity activity = Robolectric.buildActivity(com.telrerel.yxg.view.activities.login.LoginActivity.class).setup().get();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof com.telrerel.yxg.view.fragment.login.SmsLoginFragment)) continue;
            View sms = f.getView();
            ((TextView) sms.findViewById(R.id.et_login_phone)).setText(phone);
            sms.findViewById(R.id.btn_login_send_sms).performClick();
            MainLoop.idle();
            ((TextView) sms.findViewById(R.id.et_login_sms)).setText(code);
            ((android.widget.CheckBox) sms.findViewById(R.id.check_box)).setChecked(true);
            sms.findViewById(R.id.btn_login).performClick();
            MainLoop.idle();
        }
    }

    /**
     * Logs in to the trade account as the trade login screen does: type account and password, tap
     * submit; the app then queries the fund accounts and passes the 2FA device check.
     */
    private static void tradeLogIn(String account, String password) {
        Activity activity = Robolectric.buildActivity(com.telrerel.yxg.view.trade.activity.TradeLoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_account_id)).setText(account);
        ((TextView) activity.findViewById(R.id.et_password_id)).setText(password);
        activity.findViewById(R.id.btn_submit_id).performClick();
        MainLoop.idle();
    }
}
