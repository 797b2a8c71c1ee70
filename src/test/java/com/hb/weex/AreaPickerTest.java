/*
 * Drives the business module's area selection through the JS call path against the local server.
 * The tests check that a loading dialog appears first and is then replaced by the picker dialog,
 * and that the chosen city and district come back to the JS callback as codes and names. They also
 * cover a server outage, which must close the loading dialog and toast the error, and
 * LoadingController's counted locks.
 */
package com.hb.weex;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.hb.weex.net.model.account.CityModel;
import com.hb.weex.ui.LoadingController;
import com.hb.weex.weex.module.WXBaseModule;
import com.hb.weex.weex.module.WXBusinessModule;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import trainingserver.TrainingServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The area picker and the loading dialog. */
public class AreaPickerTest extends AppTestCase {

    @Test
    public void selectAreaShowsLoadingThenThePickerAndAnswersTheChoice() throws Exception {
        openPage();
        Answer answer = new Answer();
        js("business", "selectArea", answer);
        // The loading dialog is already showing when the js call returns, before any server reply.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(texts(loading.getWindow().getDecorView()).contains(page.getString(R.string.data_loading)));

        // The reply comes on the server's thread, so the looper is pumped until a newer dialog
        // replaces the loading one.
        waitFor(() -> ShadowDialog.getLatestDialog() != loading);
        assertFalse(loading.isShowing());
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(picker).contains("福建省"));
        // Columns come back in view order: the first NumberPicker holds cities and the second
        // holds districts.
        List<NumberPicker> columns = find(picker, NumberPicker.class);
        NumberPicker cities = columns.get(0);
        NumberPicker districts = columns.get(1);
        assertArrayEquals(new String[]{"福州市", "厦门市", "泉州市"}, cities.getDisplayedValues());
        assertEquals("鼓楼区", districts.getDisplayedValues()[0]);

        cities.setValue(1);
        // setValue does not fire the change listener, so the test calls it by hand, as a user's
        // scroll would.
        shadowOf(cities).getOnValueChangeListener().onValueChange(cities, 0, 1);
        // Linkage refilled the district column with the second city's list.
        assertEquals("思明区", districts.getDisplayedValues()[0]);
        districts.setValue(1);
        // The picker's only Button is OK; clicking it answers the JS callback.
        find(picker, Button.class).get(0).performClick();
        Map<?, ?> area = (Map<?, ?>) answer.data;
        assertEquals("350000", area.get("provinceCode"));
        assertEquals("福建省", area.get("provinceName"));
        // City index 1 and district index 1 give 厦门市 (350200) and 海沧区 (350205).
        assertEquals("350200", area.get("cityCode"));
        assertEquals("厦门市", area.get("cityName"));
        assertEquals("350205", area.get("districtCode"));
        assertEquals("海沧区", area.get("districtName"));

        // A current city that the list lacks reopens the picker at the first city.
        ((WXBusinessModule) WXBaseModule.mInstance).getSelectAreaDialog().setCurrentCity(new CityModel());
        // The same picker dialog is reused, so the wait below checks for the same decor view
        // showing again.
        js("business", "selectArea", answer);
        waitFor(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView() == picker && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, cities.getValue());
    }

    @Test
    public void serverErrorClosesTheLoadingDialogAndShowsTheMessage() throws Exception {
        openPage();
        // With the server down, the request fails; the finally block restarts it on the same port
        // so later tests in the class still reach it.
        server.stop();
        try {
            js("business", "selectArea", new Answer());
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            server = new TrainingServer(18765).start();
        }
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the loading one, and it must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nestedLocksKeepTheLoadingDialogUntilAsManyUnlocks() {
        LoadingController controller = new LoadingController(openPage());
        // Two locks share one dialog, which shows the latest message, "second".
        controller.lockLoadData("first");
        controller.lockLoadData("second");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("second"));
        // One unlock leaves one lock open, so the dialog stays up until the second unlock.
        controller.unLockLoadData();
        assertTrue(dialog.isShowing());
        controller.unLockLoadData();
        assertFalse(dialog.isShowing());
    }
}
