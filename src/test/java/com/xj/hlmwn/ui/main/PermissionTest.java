package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.base.ui.DataResultAdapter;
import com.xj.hlmwn.R;
import com.xj.hlmwn.util.PermUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** PermUtil.check explains a missing permission, then asks the system and reports the status. */
public class PermissionTest extends AppTestBase {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    private final List<Integer> statuses = new ArrayList<>();

    @Test
    public void missingPermissionIsExplainedThenAskedAndGranted() throws Exception {
        startMain();
        check(CAMERA);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Camera", text(dialog, R.id.ConfirmDialog_mTitleTv));
        assertEquals("To scan codes", text(dialog, R.id.ConfirmDialog_mContentTv));
        assertTrue(statuses.isEmpty());

        dialog.findViewById(R.id.ConfirmDialog_mTwoBtn).performClick();
        assertFalse(dialog.isShowing());
        assertArrayEquals(new String[]{CAMERA}, answer(GRANTED));
        assertEquals(List.of(1), statuses);
    }

    @Test
    public void grantedReportsAtOnceAndCancelAsksNothing() throws Exception {
        startMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        check(CAMERA);
        assertEquals(List.of(1), statuses);
        assertNull(ShadowDialog.getLatestDialog());

        statuses.clear();
        check(CAMERA, AUDIO);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ConfirmDialog_mOneBtn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertTrue(statuses.isEmpty());
    }

    // One system request per test: the activity answers a second one at once while the first,
    // answered here by calling onRequestPermissionsResult, still counts as pending.
    @Test
    public void denialThatMayBeAskedAgainReportsZero() throws Exception {
        startMain();
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        check(CAMERA);
        ShadowDialog.getLatestDialog().findViewById(R.id.ConfirmDialog_mTwoBtn).performClick();
        answer(DENIED);
        assertEquals(List.of(0), statuses);
        assertNull(settingsPage());
    }

    @Test
    public void partialGrantWithPermanentDenialReportsZeroAndOpensSettings() throws Exception {
        startMain();
        check(CAMERA, AUDIO);
        ShadowDialog.getLatestDialog().findViewById(R.id.ConfirmDialog_mTwoBtn).performClick();
        assertArrayEquals(new String[]{CAMERA, AUDIO}, answer(DENIED, GRANTED));
        // once for the partial grant, once for the denial
        assertEquals(List.of(0, 0), statuses);
        assertEquals("package:" + main.getPackageName(), settingsPage().getDataString());
    }

    private void check(String... perms) {
        PermUtil.check(main, "Camera", "To scan codes", new DataResultAdapter<Bundle>() {
            @Override
            public void onSuccess(Bundle bundle) {
                statuses.add(bundle.getInt("status"));
            }
        }, perms);
        idle();
    }

    /** The user's answer to the system request; returns what was asked. */
    private String[] answer(int... results) {
        ShadowActivity.PermissionsRequest r = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        idle();
        return r.requestedPermissions;
    }

    /** The app's settings page among the activities started since the last look (the system request is one too). */
    private static Intent settingsPage() {
        Intent intent;
        Intent found = null;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
