/*
 * Drives the order screens under Robolectric against canned server answers: each test opens one
 * activity with the extras it reads, taps its views, lets the main loop run, then checks the
 * requests the server recorded and the activity started next. setUp logs a user in and answers the
 * order lookup, and tearDown logs out and stops the answers, so neither carries into the next
 * test. The shared JSON constants feed both intent extras and canned answers, which is why order
 * NO1, template 11 and the result codes R1 and R2 recur in request keys and assertions.
 */
package com.telrerel.yxg.view.activities.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.BankInfoBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.SurveyResultBean;
import com.telrerel.yxg.module.bean.TransactionBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.utils.AddressDataUtil;
import com.telrerel.yxg.view.activities.ApiAnswers;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order's screens: the step page, answering and submitting the questionnaire, its result and the earlier results, confirming
 * the order, recording a bank or other transfer, the transfer records and the certification.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    /**
     * The order most tests start from: nothing paid yet (paid_price 0 against to_pay_amount 100),
     * no survey, and survey template 11. It is used both as the "serializable" extra and as the
     * data of the order lookup answered in setUp.
     */
    private static final String ORDER = "{\"order_no\":\"NO1\",\"navi_code\":\"OrderConfirm\",\"has_survey\":false,\"has_paid\":false,"
            + "\"survey_template_id\":\"11\",\"package_name\":\"Basic plan\",\"order_price\":100,\"product_id\":\"5\",\"package_code\":\"PK1\","
            + "\"customer_phone\":\"13800000001\",\"pay_status\":10,\"paid_price\":0,\"to_pay_amount\":100}";
    /**
     * A generic success answer, reused for creating, confirming and recording transfers, whose
     * order number matches ORDER.
     */
    private static final String CREATED = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"order\":{\"order_no\":\"NO1\"}}}";
    /**
     * Two earlier questionnaire results; index 0 (R1) is the one the result page shows, and row 1
     * of the list (R2) is the one picked in the list test.
     */
    private static final String RESULTS = "[{\"code\":\"R1\",\"grade\":\"C3 Balanced\",\"score\":72.0,\"time\":\"2026-12-15 10:20:00\"},"
            + "{\"code\":\"R2\",\"grade\":\"C2 Steady\",\"score\":55.0,\"time\":\"2026-06-01 14:05:00\"}]";

    /**
     * Started in setUp and stopped in tearDown; answer registers a reply under a "METHOD path" key
     * and requests reads back what was sent under such a key.
     */
    private final ApiAnswers api = new ApiAnswers();

    @Before
    public void setUp() throws Exception {
        // The server must be up before logging in and opening any page, because pages request data
        // as soon as they start.
        api.start();
        UserBean user = new UserBean();
        user.setMobile("13800000001");
        // Survey version 11 matches the order's survey_template_id, so the questionnaire requests
        // below expect template 11 either way.
        user.setSurveyVerson(11);
        ApiAnswers.logIn(user);
        // Every test may reload order NO1, so its lookup is answered here and overridden only
        // where a test needs other data.
        api.answer("GET /api/v1/client/orders/NO1", "{\"code\":0,\"msg\":\"ok\",\"data\":" + ORDER + "}");
    }

    @After
    public void tearDown() throws Exception {
        // Logging out before stopping keeps the next test from starting with this user still
        // logged in.
        UserConfig.getInstance().logout();
        api.stop();
    }

    /**
     * Returns null instead of failing when nothing was started, so the assertEquals that follows
     * reports the mismatch.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * setClass changes the intent passed in, so callers that reuse an intent hand in a copy.
     * Idling after setup lets the requests made on start be answered before the test looks at the
     * page.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        MainLoop.idle();
        return activity;
    }


    /**
     * Relies on the option rows already being laid out, since getChildAt returns only attached
     * rows.
     */
    private static void tapOption(RecyclerView options, int index) {
        Screen.tap(options.getChildAt(index).findViewById(R.id.item_root_linear));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void nextAndPreviousMoveThroughTheQuestionsAndTheLastSubmitsTheAnswers() {
        // Two questions with two options each; option values "A" and "B" are what the submit
        // request must carry.
        api.answer("GET /apiv2/survey/questions", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"questions\":["
                + "{\"id\":\"1\",\"title\":\"How long have you invested?\",\"options\":[{\"title\":\"Under 1 year\",\"value\":\"A\"},{\"title\":\"Longer\",\"value\":\"B\"}]},"
                + "{\"id\":\"2\",\"title\":\"How much loss can you bear?\",\"options\":[{\"title\":\"None\",\"value\":\"A\"},{\"title\":\"Some\",\"value\":\"B\"}]}]}}");
        api.answer("POST /apiv2/survey/submit", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"code\":\"R9\",\"grade\":\"C3 Balanced\",\"score\":72.0}}");
        // isBackCenter false and the order and survey ids are the extras the questionnaire reads
        // to submit against order NO1.
        NewASQActivity page = open(NewASQActivity.class, new Intent().putExtra("isBackCenter", false).putExtra("orderNo", "NO1").putExtra("surveyId", "11"));
        TextView question = page.findViewById(R.id.issue_tv);
        RecyclerView options = page.findViewById(R.id.new_asq_recycler);
        assertEquals("How long have you invested?", question.getText().toString());

        // Tapping next before choosing must show the toast and stay on the first question, which
        // the next assertion confirms.
        Screen.tap(page.findViewById(R.id.next_tv));
        assertEquals("您还没有选择！", ShadowToast.getTextOfLatestToast());
        // Picks the second option (value "B") of question 1.
        tapOption(options, 1);
        Screen.tap(page.findViewById(R.id.next_tv));
        assertEquals("How much loss can you bear?", question.getText().toString());
        // The counter shows the position of the current question, here 2 of 2.
        assertEquals("2", ((TextView) page.findViewById(R.id.current_number_tv)).getText().toString());

        // Going back must bring up question 1 again; the next tap on next then moves on with its
        // earlier "B" kept, as the submit check proves.
        Screen.tap(page.findViewById(R.id.last_tv));
        assertEquals("How long have you invested?", question.getText().toString());
        Screen.tap(page.findViewById(R.id.next_tv));
        tapOption(options, 0);
        // Next on the last question submits instead of moving on.
        Screen.tap(page.findViewById(R.id.next_tv));
        MainLoop.idle();

        List<String> submit = api.requests("POST /apiv2/survey/submit");
        assertEquals(1, submit.size());
        // The body must hold template_id 11 as a number and both picks: "B" for question 1 and "A"
        // for question 2, which shows that going back did not lose the first answer.
        assertTrue(submit.get(0), submit.get(0).contains("\"template_id\":11") && submit.get(0).contains("\"op\":\"B\"") && submit.get(0).contains("\"op\":\"A\""));
        assertEquals(ASQResultActivity.class.getName(), nextStarted(page));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theResultPageStartsAgainOrBindsTheResultToTheOrder() {
        // The first result (R1) is passed as a Parcelable, so SurveyResultBean has to implement it
        // for this cast to hold.
        Intent result = new Intent().putExtra("parcelable", (android.os.Parcelable) new Gson().fromJson(RESULTS, SurveyResultBean[].class)[0])
                .putExtra("orderNo", "NO1").putExtra("surveyId", "11").putExtra("isBackCenter", false);
        // Each page gets a copy because open changes the intent it is given.
        ASQResultActivity again = open(ASQResultActivity.class, new Intent(result));
        // Starting again opens a new questionnaire and closes the result page.
        Screen.tap(again.findViewById(R.id.again_tv));
        assertEquals(NewASQActivity.class.getName(), nextStarted(again));
        assertTrue(again.isFinishing());

        // Confirming binds result R1 to order NO1.
        api.answer("POST /api/v1/client/orders/NO1/survey/R1", "{\"code\":0,\"msg\":\"ok\"}");
        ASQResultActivity confirm = open(ASQResultActivity.class, new Intent(result));
        Screen.tap(confirm.findViewById(R.id.confirm_tv));
        MainLoop.idle();
        assertEquals(1, api.requests("POST /api/v1/client/orders/NO1/survey/R1").size());
        // The key keeps the trailing space as written, because the count depends on that exact
        // string; confirming reloads the order once before moving on to ConfirmOrderActivity.
        assertEquals(1, api.requests("GET /api/v1/client/orders/NO1 ").size());
        assertEquals(ConfirmOrderActivity.class.getName(), nextStarted(confirm));
    }

    @Test
    public void myQuestionnairesStartANewOneOrConfirmTheChosenOne() {
        // R2 is the second row of the list opened below.
        api.answer("POST /api/v1/client/orders/NO1/survey/R2", "{\"code\":0,\"msg\":\"ok\"}");
        Intent intent = new Intent().putParcelableArrayListExtra("parcelable",
                new ArrayList<>(java.util.Arrays.asList(new Gson().fromJson(RESULTS, SurveyResultBean[].class))))
                .putExtra("orderNo", "NO1").putExtra("surveyId", "11");
        MyASQListActivity list = open(MyASQListActivity.class, intent);
        Screen.tap(list.findViewById(R.id.new_asq_tv));
        assertEquals(NewASQActivity.class.getName(), nextStarted(list));

        Screen.tap(list.findViewById(R.id.confirm_tv));
        // Confirming with no row picked shows this toast and sends nothing.
        assertEquals("请选择一个问卷！", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = list.findViewById(R.id.my_asq_recycler);
        // Row 1 is R2, so confirming binds R2 rather than R1.
        Screen.tap(rows.getChildAt(1).findViewById(R.id.item_relative));
        Screen.tap(list.findViewById(R.id.confirm_tv));
        MainLoop.idle();
        assertEquals(1, api.requests("POST /api/v1/client/orders/NO1/survey/R2").size());
        assertEquals(ConfirmOrderActivity.class.getName(), nextStarted(list));
    }

    @Test
    public void aPickInTheReloadedShorterListIsTheOneConfirmed() {
        // The reloaded list holds only R3, one item in place of the two the page opened with.
        api.answer("POST /apiv2/survey/list", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"code\":\"R3\",\"grade\":\"C3 Balanced\",\"score\":80.0}]}");
        api.answer("POST /api/v1/client/orders/NO1/survey/R3", "{\"code\":0,\"msg\":\"ok\"}");
        Intent intent = new Intent().putParcelableArrayListExtra("parcelable",
                new ArrayList<>(java.util.Arrays.asList(new Gson().fromJson(RESULTS, SurveyResultBean[].class))))
                .putExtra("orderNo", "NO1").putExtra("surveyId", "11");
        MyASQListActivity list = open(MyASQListActivity.class, intent);
        RecyclerView rows = list.findViewById(R.id.my_asq_recycler);
        // Picks row 1 (R2) before the reload; after the list shrinks to one item that pick must
        // not be what gets confirmed.
        Screen.tap(rows.getChildAt(1).findViewById(R.id.item_relative));
        // back from a new questionnaire: the list reloads with one result
        list.onNewIntent(new Intent().putExtra("surveyId", "11"));
        // Waits until the reload's answer has replaced the two rows with one.
        MainLoop.until(() -> rows.getAdapter().getItemCount() == 1);
        MainLoop.idle();

        Screen.tap(rows.getChildAt(0).findViewById(R.id.item_relative));
        Screen.tap(list.findViewById(R.id.confirm_tv));
        MainLoop.idle();
        // Only R3 must be sent, since it was picked after the reload.
        assertEquals(1, api.requests("POST /api/v1/client/orders/NO1/survey/R3").size());
    }

    @Test
    public void theOrderStepsOpenTheQuestionnairesAndTheCertification() throws Exception {
        // The step page fetches the results before opening the list, and the certification status
        // before opening the certification.
        api.answer("POST /apiv2/survey/list", "{\"code\":0,\"msg\":\"ok\",\"data\":" + RESULTS + "}");
        api.answer("POST /apiv2/ca/status", ApiAnswers.startData("POST/apiv2/ca/status"));
        // the step page reloads the order: the start data's order replaces the one it came with
        api.answer("GET /api/v1/client/orders/NO1", ApiAnswers.startData("GET/api/v1/client/orders/NO1/_"));
        OrderStepActivity steps = open(OrderStepActivity.class, new Intent().putExtra("serializable", new Gson().fromJson(ORDER, OrderInfoBean.class)));
        // Opening the step page reloads the order exactly once.
        assertEquals(1, api.requests("GET /api/v1/client/orders/NO1 ").size());

        Screen.tap(steps.findViewById(R.id.go_asq_relative));
        MainLoop.idle();
        // The results request carries template 11 as a form field.
        assertTrue(api.requests("POST /apiv2/survey/list").get(0).contains("template_id=11"));
        assertEquals(MyASQListActivity.class.getName(), nextStarted(steps));

        Screen.tap(steps.findViewById(R.id.go_contract_relative));
        MainLoop.idle();
        // The status request carries the logged-in user's mobile, which equals the order's
        // customer_phone.
        assertTrue(api.requests("POST /apiv2/ca/status").get(0).contains("phone_number=13800000001"));
        assertEquals(CertificationActivity.class.getName(), nextStarted(steps));
    }

    @Test
    public void confirmingTheOrderAsksForThePackageAndGoesOnToPayment() {
        api.answer("POST /api/v1/client/orders/NO1/confirm", CREATED);
        // ORDER's package_code PK1 is what the package row must ask for.
        ConfirmOrderActivity page = open(ConfirmOrderActivity.class, new Intent().putExtra("serializable", new Gson().fromJson(ORDER, OrderInfoBean.class)));

        Screen.tap(page.findViewById(R.id.package_linear));
        MainLoop.idle();
        assertTrue(api.requests("POST /apiv2/product/detail").get(0).contains("package_code=PK1"));

        // Buying confirms the order, then hands its number to the payment page and closes this
        // one.
        Screen.tap(page.findViewById(R.id.buy_now_tv));
        MainLoop.idle();
        assertEquals(1, api.requests("POST /api/v1/client/orders/NO1/confirm").size());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("NO1", next.getStringExtra("orderNo"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theTappedPackageIsTheOneOrdered() {
        // Product 5 offers two packages; tapping the second must order PK2, not the first.
        api.answer("POST /apiv2/product/list", "{\"code\":1000,\"msg\":\"ok\",\"data\":[{\"product_id\":\"5\",\"packages\":["
                + "{\"package_code\":\"PK1\",\"package_name\":\"Basic\",\"sell_price\":[100]},{\"package_code\":\"PK2\",\"package_name\":\"Plus\",\"sell_price\":[200]}]}]}");
        api.answer("POST /api/v1/client/orders", CREATED);
        SubmitOrderActivity page = open(SubmitOrderActivity.class, new Intent().putExtra(SubmitOrderActivity.access_level_key, "L1"));
        RecyclerView packages = page.findViewById(R.id.package_recycler);
        // Lays the list out so its rows exist as children before one is tapped.
        Screen.layOut(packages);
        Screen.tap(packages.getChildAt(1).findViewById(R.id.package_select_frame));
        Screen.tap(page.findViewById(R.id.buy_now_tv));
        MainLoop.idle();
        List<String> ordered = api.requests("POST /api/v1/client/orders");
        assertEquals(1, ordered.size());
        assertTrue(ordered.get(0), ordered.get(0).contains("package_code=PK2"));
    }

    @Test
    public void aBankTransferWithAPickedDateIsSavedAndTheRecordsOpen() {
        api.answer("PUT /api/v1/client/orders/NO1/trans", CREATED);
        // short_code "bank" is what the saved transfer must send as crm_pay_code.
        BankInfoBean.TransAccountsBean account = new Gson().fromJson("{\"company_name\":\"Company\",\"bank_account\":\"6222\","
                + "\"bank_address\":\"Branch\",\"short_code\":\"bank\",\"short_name\":\"Bank\"}", BankInfoBean.TransAccountsBean.class);
        CheckBankAccountActivity form = open(CheckBankAccountActivity.class,
                new Intent().putExtra("orderNo", "NO1").putExtra("title", "Bank").putExtra("serializable", account));
        type(form, R.id.bank_name_et, "My bank");
        type(form, R.id.administrator_et, "Zhang San");
        type(form, R.id.money_et, "12.5");
        // Tapping the date opens a picker dialog; its finish button fills the date field.
        Screen.tap(form.findViewById(R.id.date_tv));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        Screen.tap(picker.findViewById(R.id.tv_finish));
        assertTrue(((TextView) form.findViewById(R.id.date_tv)).getText().length() > 0);

        // Lets the picker's closing settle before saving.
        MainLoop.idle();
        Screen.tap(form.findViewById(R.id.save_tv));
        MainLoop.idle();
        List<String> saved = api.requests("PUT /api/v1/client/orders/NO1/trans");
        assertEquals(1, saved.size());
        // The typed 12.5 is sent with two decimals as 12.50.
        assertTrue(saved.get(0), saved.get(0).contains("amount=12.50") && saved.get(0).contains("crm_pay_code=bank"));
        assertEquals(CheckAccountRecordActivity.class.getName(), nextStarted(form));
    }

    @Test
    public void anEditedOtherAccountTransferIsSavedUnderItsPayment() {
        api.answer("PUT /api/v1/client/orders/NO1/trans", CREATED);
        // The date format lets Gson read paid_time in the form it is written here.
        TransactionBean transaction = new GsonBuilder().setDateFormat("yyyy-MM-dd").create().fromJson("{\"trade_no\":\"T1\",\"alipay_id\":\"pay@x\","
                + "\"amount\":30,\"paid_time\":\"2026-01-02\",\"payment_id\":7,\"crm_pay_code\":\"ali_pay\",\"payment_way\":\"Alipay\"}", TransactionBean.class);
        // isEdit true with a transaction opens the form to change that transaction.
        CheckOtherAccountActivity form = open(CheckOtherAccountActivity.class,
                new Intent().putExtra("isEdit", true).putExtra("orderNo", "NO1").putExtra("title", "Alipay").putExtra("serializable", transaction));
        type(form, R.id.money_et, "31");

        Screen.tap(form.findViewById(R.id.save_tv));
        MainLoop.idle();
        List<String> saved = api.requests("PUT /api/v1/client/orders/NO1/trans");
        assertEquals(1, saved.size());
        // Saving an edit keeps the transaction's payment_id 7 and sends the new amount 31 as
        // 31.00.
        assertTrue(saved.get(0), saved.get(0).contains("payment_id=7") && saved.get(0).contains("amount=31.00"));
        assertEquals(CheckAccountRecordActivity.class.getName(), nextStarted(form));
    }

    @Test
    public void anUnderpaidOrderContinuesToTheCompanyAccounts() {
        // ORDER has 100 still to pay, so continuing must lead to the company accounts.
        CheckAccountRecordActivity records = open(CheckAccountRecordActivity.class,
                new Intent().putExtra("serializable", new Gson().fromJson(ORDER, OrderInfoBean.class)));
        Screen.tap(records.findViewById(R.id.continue_transfer_tv));
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(CompanyAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("NO1", next.getStringExtra("orderNo"));
        // showMore true is what the accounts page receives from here.
        assertTrue(next.getBooleanExtra("showMore", false));
    }

    @Test
    public void aCompanyAccountRowOpensItsTransferForm() {
        // One account row; its short_name must become the form's title.
        api.answer("GET /api/v1/client/orders/NO1/trans/accounts", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"trans_accounts\":[{\"company_name\":\"Example Co.\","
                + "\"bank_account\":\"6222 0000 1111 2222\",\"bank_address\":\"Main branch\",\"short_name\":\"Main bank\",\"short_code\":\"MB\"}]}}");
        CompanyAccountActivity accounts = open(CompanyAccountActivity.class, new Intent().putExtra("showMore", true).putExtra("orderNo", "NO1"));
        RecyclerView rows = accounts.findViewById(R.id.company_account_list_recycler);
        Screen.layOut(rows);
        Screen.tap(rows.getChildAt(0).findViewById(R.id.item_root_linear));
        Intent next = shadowOf(accounts).getNextStartedActivity();
        assertEquals(CheckBankAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Main bank", next.getStringExtra("title"));
    }

    @Test
    public void aRecordedTransferOpensItsFormToEdit() throws Exception {
        // The records come from the start data; row 0 is a bank transfer whose date the edit form
        // must show.
        api.answer("GET /api/v1/client/orders/NO1/trans", ApiAnswers.startData("GET/api/v1/client/orders/NO1/trans/_"));
        CheckAccountRecordActivity records = open(CheckAccountRecordActivity.class,
                new Intent().putExtra("serializable", new Gson().fromJson(ORDER, OrderInfoBean.class)));
        RecyclerView rows = records.findViewById(R.id.check_account_recycler);
        Screen.layOut(rows);
        // The edit button opens a dialog, and its change action starts the form.
        Screen.tap(rows.getChildAt(0).findViewById(R.id.edit_relative));
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.change_tv));
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(CheckBankAccountActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isEdit", false));
        // Opens the form from the very intent the records page started, to check the recorded date
        // is filled in.
        CheckBankAccountActivity form = open(CheckBankAccountActivity.class, next);
        assertEquals("2026-12-15", ((TextView) form.findViewById(R.id.date_tv)).getText().toString());
    }

    @Test
    public void theCertificationWithAChosenAreaIsSubmitted() {
        // One region with one province and one city, so each level of the area choice has exactly
        // one row.
        api.answer("GET /apiv2/ca/address", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"name\":\"East\",\"region\":{\"name\":\"East\",\"state\":["
                + "{\"name\":\"Zhejiang\",\"region\":\"East\",\"city\":[{\"name\":\"Hangzhou\",\"city\":\"Hangzhou\",\"region\":\"East\"}]}]}}]}");
        api.answer("POST /apiv2/ca/auth", "{\"code\":0,\"msg\":\"ok\",\"data\":\"ok\"}");
        // isCertification false and isBackCenter true are the extras the form reads on opening.
        CertificationActivity form = open(CertificationActivity.class,
                new Intent().putExtra("isCertification", false).putExtra("orderNo", "NO1").putExtra("isBackCenter", true));
        type(form, R.id.name_et, "Zhang San");
        type(form, R.id.id_number_et, "110101199001011234");
        type(form, R.id.location_et, "1 Road");
        type(form, R.id.company_et, "Company");
        type(form, R.id.duty_et, "Clerk");

        // The area field opens a dialog whose pager holds one level per step: region, province,
        // city.
        Screen.tap(form.findViewById(R.id.area_tv));
        Dialog areas = ShadowDialog.getLatestDialog();
        assertTrue(areas.isShowing());
        ViewPager levels = areas.findViewById(R.id.choose_area_viewpager);
        StringBuilder chosen = new StringBuilder();
        // Each pass taps the first row of the current level, which makes the pager move to the
        // next level; the names are collected in order.
        for (int level = 0; level < 3; level++) {
            MainLoop.idle();
            levels.computeScroll(); // what the next frame's drawing does: the pager's scroll to the new level ends
            Screen.layOut(levels);
            RecyclerView rows = levels.getChildAt(level).findViewById(R.id.area_view_recycler);
            chosen.append(((TextView) rows.getChildAt(0).findViewById(R.id.area_name_tv)).getText());
            Screen.tap(rows.getChildAt(0).findViewById(R.id.area_linear));
        }
        assertTrue(chosen.length() > 0);
        // The area field shows the three chosen names joined with nothing between them.
        assertEquals(chosen.toString(), ((TextView) form.findViewById(R.id.area_tv)).getText().toString());

        Screen.tap(form.findViewById(R.id.submit_tv));
        MainLoop.idle();
        List<String> auth = api.requests("POST /apiv2/ca/auth");
        assertEquals(1, auth.size());
        // The body must hold the chosen province field and the typed ID number; the form closes
        // after a successful submit.
        assertTrue(auth.get(0), auth.get(0).contains("addr_province=") && auth.get(0).contains("id_number=110101199001011234"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void theAreaChoiceLoadsTheAreasTheCertificationCouldNotLoad() {
        // the certification's own request for the areas finds none, so the area choice asks again when it opens
        AddressDataUtil.getInstance().setAddressList(null);
        // Opened before the areas are answered, so its own request for them gets nothing back.
        CertificationActivity form = open(CertificationActivity.class,
                new Intent().putExtra("isCertification", false).putExtra("orderNo", "NO1").putExtra("isBackCenter", true));
        api.answer("GET /apiv2/ca/address", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"name\":\"East\",\"region\":{\"name\":\"East\",\"state\":["
                + "{\"name\":\"Zhejiang\",\"region\":\"East\",\"city\":[{\"name\":\"Hangzhou\",\"city\":\"Hangzhou\",\"region\":\"East\"}]}]}}]}");

        // Opening the area choice must request the areas again, now that they are answered.
        Screen.tap(form.findViewById(R.id.area_tv));
        MainLoop.idle();
        Dialog areas = ShadowDialog.getLatestDialog();
        ViewPager levels = areas.findViewById(R.id.choose_area_viewpager);
        Screen.layOut(levels);
        // Null when the pager shows no level, so the assertion below reports the missing areas
        // instead of throwing.
        String first = levels.getChildCount() == 0 ? null
                : ((TextView) ((RecyclerView) levels.getChildAt(0).findViewById(R.id.area_view_recycler)).getChildAt(0).findViewById(R.id.area_name_tv)).getText().toString();
        // Closed before the check so the dialog goes away whether or not the assertion passes.
        areas.dismiss();
        assertEquals("East", first);
    }
}
