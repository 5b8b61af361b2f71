/*
 * Runs QiniuUploadViewModel against canned HTTP answers from ApiAnswers, which is started before
 * each test and stopped after it. Each QiniuUploadCallback call becomes a string in results: "all
 * n" or "part n", where n is the size of the list passed. Each test starts a run, waits with
 * MainLoop.until until results grows, and then compares the whole list, so an extra or a missing
 * callback fails it.
 */
package com.telrerel.yxg.viewmodel2;

import static org.junit.Assert.assertEquals;

import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.callback.QiniuUploadCallback;
import com.telrerel.yxg.module.bean.QiniuTokenResponse;
import com.telrerel.yxg.view.activities.ApiAnswers;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pictures of a topic post upload one by one, each with its own token, and the run ends as done or as failed. */
@RunWith(RobolectricTestRunner.class)
public class QiniuUploadViewModelTest {
    /**
     * Body of the token reply, where %s becomes the fileKey. An empty argument gives a token with
     * an empty key, and "k" gives a usable one.
     */
    private static final String TOKEN = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"t\",\"fileKey\":\"%s\",\"accessUrl\":\"http://127.0.0.1/a.png\"}}";

    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();
    private final ApiAnswers api = new ApiAnswers();
    /**
     * Every callback of every model a test makes adds to this one list. A second run's result
     * therefore lands after the first run's, in call order.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        api.start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * Each call makes a fresh model wired to results. The two-run test keeps a single model, so
     * both of its runs share that model's state.
     */
    private QiniuUploadViewModel model() {
        QiniuUploadViewModel model = new QiniuUploadViewModel();
        model.uploadResultCallback = new QiniuUploadCallback() {
            @Override
            public void getQiniuUploadResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> done) {
                results.add("all " + done.size());
            }

            @Override
            public void uploadPartFailedResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> done) {
                results.add("part " + done.size());
            }
        };
        return model;
    }

    @Test
    public void aTokenWithoutAFileKeyEndsTheRunAsFailed() throws Exception {
        api.answer("POST /api/v2/tc/integration/qiniu/uptoken", String.format(TOKEN, ""));
        model().startUpload(Collections.singletonList(dir.newFile("a.png")));
        MainLoop.until(() -> !results.isEmpty());

        // Exactly one callback is expected, a partial one with nothing uploaded. The empty fileKey
        // ends the run before any file is done.
        assertEquals(Collections.singletonList("part 0"), results);
    }

    @Test
    public void aNewRunUploadsOnlyItsOwnFiles() throws Exception {
        api.answer("POST /api/v2/tc/integration/qiniu/uptoken", String.format(TOKEN, "k"));
        api.answer("POST /upload", "{}");
        QiniuUploadViewModel model = model();
        // the first file is missing, so the first run fails at once with the second still queued
        model.startUpload(Arrays.asList(new File(dir.getRoot(), "missing.png"), dir.newFile("b.png")));
        MainLoop.until(() -> !results.isEmpty());
        // This is a second run on the same model, started only after the first run has reported.
        model.startUpload(Collections.singletonList(dir.newFile("c.png")));
        MainLoop.until(() -> results.size() > 1);

        // The second run reports one finished file, and only one POST /upload ever arrives. So
        // b.png, which was left queued by the failed first run, is never sent.
        assertEquals(Arrays.asList("part 0", "all 1"), results);
        assertEquals(1, api.requests("POST /upload").size());
    }
}
