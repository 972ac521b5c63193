/*
 * Shows and edits the pulse settings of up to six outputs for the device whose IP comes in the
 * fragment arguments. Each output's state lives in one cfgN object. It is seeded from the "item"
 * argument and overwritten by matching display_pulse_status_N events. The row TextWatchers edit
 * it, and it is posted as a set_pulse_N event on a check toggle, on the keyboard's OK key, or from
 * the batch config button. displayOutputView copies every cfgN into its row, and the shared
 * isCombineConfig flag keeps those writes from flowing back into cfgN.
 */
package com.xj.hlmwn.ui.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.base.utils.print.FQL;
import com.base.utils.print.FQT;
import com.base.utils.sys.KeyBoardUtil;
import com.draravan.customkeyboard.BaseKeyboard;
import com.draravan.customkeyboard.KeyboardNumber;
import com.draravan.customkeyboard.KeyboardUtils;
import com.xj.hlmwn.R;
import com.xj.hlmwn.databinding.FragOutputBinding;
import com.xj.hlmwn.databinding.ItemOutputBinding;
import com.xj.hlmwn.event.GeneralEvent;
import com.xj.hlmwn.http.req.PulseCfgReq1;
import com.xj.hlmwn.http.req.PulseCfgReq2;
import com.xj.hlmwn.http.req.PulseCfgReq3;
import com.xj.hlmwn.http.req.PulseCfgReq4;
import com.xj.hlmwn.http.req.PulseCfgReq5;
import com.xj.hlmwn.http.req.PulseCfgReq6;
import com.xj.hlmwn.http.req.PulseStatusReq;
import com.xj.hlmwn.http.req.PulseStatusReq1;
import com.xj.hlmwn.http.req.PulseStatusReq2;
import com.xj.hlmwn.http.req.PulseStatusReq3;
import com.xj.hlmwn.http.req.PulseStatusReq4;
import com.xj.hlmwn.http.req.PulseStatusReq5;
import com.xj.hlmwn.http.req.PulseStatusReq6;
import com.xj.hlmwn.ui.ViewBindingFragment;
import com.xj.hlmwn.ui.adapter.TextWatcherAdapter;
import com.xj.hlmwn.ui.filter.InputFilterMinMax;
import com.xj.hlmwn.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutputFragment extends ViewBindingFragment<FragOutputBinding> implements View.OnClickListener {
    /**
     * One numeric keyboard shared by all fourteen editable fields: the two batch fields and the
     * frequency and ratio field of each of the six rows. It is created in initView, so
     * setupListeners must run after initView.
     */
    KeyboardNumber keyboardNumber;
    /**
     * Row views by zero-based index: bindings[i] shows output i+1 and cfgN with N = i+1, and the
     * same i is stored as the check icon's tag. The array is empty until initView fills it, and
     * displayOutputView and setupListeners both index into it.
     */
    ItemOutputBinding[] bindings = new ItemOutputBinding[6];
    /**
     * True while this class writes text into the output rows itself, so the row TextWatchers skip
     * re-parsing it. It is cleared as soon as those writes are done. Without it,
     * setting the frequency text first would make the watcher read the still-old ratio text and
     * overwrite the new duty in cfgN.
     */
    boolean isCombineConfig;
    /**
     * Taken from the "ip" argument. Status reports whose clientIp differs are ignored. With no
     * arguments it stays null, and only reports whose clientIp is also null then match.
     */
    String curClientIp;

    /**
     * One config object per output holds selectN, freqN and dutyN. A selectN of 1 draws the row as
     * checked. The six objects are the single source for the rows, the status reports and the
     * posted events.
     */
    PulseCfgReq1 cfg1 = new PulseCfgReq1();
    PulseCfgReq2 cfg2 = new PulseCfgReq2();
    PulseCfgReq3 cfg3 = new PulseCfgReq3();
    PulseCfgReq4 cfg4 = new PulseCfgReq4();
    PulseCfgReq5 cfg5 = new PulseCfgReq5();
    PulseCfgReq6 cfg6 = new PulseCfgReq6();

    /**
     * Inflates with the fragment's own layout inflater and attaches to no parent; presumably the
     * base class turns the result into the content view.
     */
    @Override
    protected FragOutputBinding getBinding() {
        return FragOutputBinding.inflate(getLayoutInflater());
    }

    /**
     * Runs the setup steps in a fixed order: the client IP first, then the views, the cfg seed and
     * the bindings array, then the listeners that rely on both.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The isRegistered check keeps a repeated onInit from registering this subscriber twice,
        // which EventBus refuses.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initArg();
        initView();
        setupListeners();
    }

    /**
     * Unregistering here stops later status events from reaching a fragment that is being
     * destroyed.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles the six row check icons and the batch config button, which are the only views wired
     * to this listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_check) {
            // Set before toggling so the redraw in displayOutputView does not feed the row text
            // back into cfgN. It is cleared once the rows are redrawn.
            isCombineConfig = true;
            // The tag is the row index set in setupListeners. For example, a tap on the fourth row
            // gives 3, which toggles cfg4.
            int index = (int) v.getTag();
            if (index == 0) {
                // A value of 0 becomes 1 and any other value becomes 0. The new selection is
                // posted at once, before the row is redrawn.
                cfg1.select1 = cfg1.select1 == 0 ? 1 : 0;
                EventBus.getDefault().post(new GeneralEvent("", "set_pulse_1", cfg1));
            } else if (index == 1) {
                cfg2.select2 = cfg2.select2 == 0 ? 1 : 0;
                EventBus.getDefault().post(new GeneralEvent("", "set_pulse_2", cfg2));
            } else if (index == 2) {
                cfg3.select3 = cfg3.select3 == 0 ? 1 : 0;
                EventBus.getDefault().post(new GeneralEvent("", "set_pulse_3", cfg3));
            } else if (index == 3) {
                cfg4.select4 = cfg4.select4 == 0 ? 1 : 0;
                EventBus.getDefault().post(new GeneralEvent("", "set_pulse_4", cfg4));
            } else if (index == 4) {
                cfg5.select5 = cfg5.select5 == 0 ? 1 : 0;
                EventBus.getDefault().post(new GeneralEvent("", "set_pulse_5", cfg5));
            } else if (index == 5) {
                cfg6.select6 = cfg6.select6 == 0 ? 1 : 0;
                EventBus.getDefault().post(new GeneralEvent("", "set_pulse_6", cfg6));
            }
            displayOutputView();
        } else if (id == R.id.tv_config) {
            setOutputConfig();
        }
    }

    /**
     * Delivered on the main thread, so the handler can read focus and write the row views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeneralEvent(GeneralEvent event) {
        String clientIp = event.clientIp;
        String tag = event.tag;
        if (TextUtils.equals(tag, "display_pulse_status_1")) {
            // Only reports for the device this fragment was opened for are applied. For example, a
            // report tagged with a different IP leaves cfg1 and the rows unchanged.
            if (TextUtils.equals(clientIp, curClientIp)) {
                // The cast assumes a display_pulse_status_1 event always carries a
                // PulseStatusReq1; any other payload would throw ClassCastException here.
                PulseStatusReq1 report1 = (PulseStatusReq1) event.data;
                cfg1.duty1 = report1.duty1;
                cfg1.freq1 = report1.freq1;
                cfg1.select1 = report1.select1;
                FQL.e("收到脉冲状态上报1 >>>> " + JSON.toJSONString(cfg1));
                // cfg1 is always updated from the report, but the row is redrawn only when neither
                // of its fields has focus. This keeps a value the user is typing from being
                // replaced mid-edit. displayOutputView redraws all six rows but a focused field.
                if (!binding.incOutput1.tvFrequency.hasFocus()
                        && !binding.incOutput1.tvRatio.hasFocus()) {
                    displayOutputView();
                }
            }
        } else if (TextUtils.equals(tag, "display_pulse_status_2")) {
            if (TextUtils.equals(clientIp, curClientIp)) {
                // Same steps as output 1: copy duty, frequency and selection into cfg2, then
                // redraw unless a row-2 field is being edited.
                PulseStatusReq2 report2 = (PulseStatusReq2) event.data;
                cfg2.duty2 = report2.duty2;
                cfg2.freq2 = report2.freq2;
                cfg2.select2 = report2.select2;
                if (!binding.incOutput2.tvFrequency.hasFocus()
                        && !binding.incOutput2.tvRatio.hasFocus()) {
                    displayOutputView();
                }
            }
        } else if (TextUtils.equals(tag, "display_pulse_status_3")) {
            if (TextUtils.equals(clientIp, curClientIp)) {
                // Same steps for output 3, with its own focus check on row 3.
                PulseStatusReq3 report3 = (PulseStatusReq3) event.data;
                cfg3.duty3 = report3.duty3;
                cfg3.freq3 = report3.freq3;
                cfg3.select3 = report3.select3;
                if (!binding.incOutput3.tvFrequency.hasFocus()
                        && !binding.incOutput3.tvRatio.hasFocus()) {
                    displayOutputView();
                }
            }
        } else if (TextUtils.equals(tag, "display_pulse_status_4")) {
            if (TextUtils.equals(clientIp, curClientIp)) {
                // Same steps for output 4, with its own focus check on row 4.
                PulseStatusReq4 report4 = (PulseStatusReq4) event.data;
                cfg4.duty4 = report4.duty4;
                cfg4.freq4 = report4.freq4;
                cfg4.select4 = report4.select4;
                if (!binding.incOutput4.tvFrequency.hasFocus()
                        && !binding.incOutput4.tvRatio.hasFocus()) {
                    displayOutputView();
                }
            }
        } else if (TextUtils.equals(tag, "display_pulse_status_5")) {
            if (TextUtils.equals(clientIp, curClientIp)) {
                // Same steps for output 5, with its own focus check on row 5.
                PulseStatusReq5 report5 = (PulseStatusReq5) event.data;
                cfg5.duty5 = report5.duty5;
                cfg5.freq5 = report5.freq5;
                cfg5.select5 = report5.select5;
                if (!binding.incOutput5.tvFrequency.hasFocus()
                        && !binding.incOutput5.tvRatio.hasFocus()) {
                    displayOutputView();
                }
            }
        } else if (TextUtils.equals(tag, "display_pulse_status_6")) {
            if (TextUtils.equals(clientIp, curClientIp)) {
                // Same steps for output 6. Its row may be hidden when isR6() is false, but cfg6 is
                // still updated.
                PulseStatusReq6 report6 = (PulseStatusReq6) event.data;
                cfg6.duty6 = report6.duty6;
                cfg6.freq6 = report6.freq6;
                cfg6.select6 = report6.select6;
                if (!binding.incOutput6.tvFrequency.hasFocus()
                        && !binding.incOutput6.tvRatio.hasFocus()) {
                    displayOutputView();
                }
            }
        }
    }

    /**
     * Reads only the client IP. initView reads the same arguments again for the initial pulse
     * state.
     */
    private void initArg() {
        Bundle arg = getArguments();
        if (arg != null) {
            curClientIp = arg.getString("ip");
        }
    }

    private void initView() {
        // Created with the host activity, so this must run after the fragment is attached.
        keyboardNumber = new KeyboardNumber(getActivity());
        keyboardNumber.setOnKeyboardVisibilityChangeListener(new BaseKeyboard.onKeyboardVisibilityChange() {
            @Override
            public void onKeyboardShow() {
                FQL.i("onKeyboardShow >>> ");
                // Rows 4 to 6 sit low enough that the keyboard could cover them, so the whole list
                // moves up by three row heights. For example, a row 120 px high gives a
                // translation of -360. Focus in rows 1 to 3 resets the shift to 0. Focus in the
                // batch fields leaves it as it was.
                if (binding.incOutput4.tvRatio.hasFocus()
                        || binding.incOutput4.tvFrequency.hasFocus()
                        || binding.incOutput5.tvRatio.hasFocus()
                        || binding.incOutput5.tvFrequency.hasFocus()
                        || binding.incOutput6.tvRatio.hasFocus()
                        || binding.incOutput6.tvFrequency.hasFocus()) {
                    // Row 1's height stands in for every row's height, so the shift assumes all
                    // rows are equally tall.
                    int height = binding.incOutput1.getRoot().getHeight();
                    FQL.i("onKeyboardShow height >>> " + height);
                    binding.llOutput.setTranslationY(-height * 3);
                } else if (binding.incOutput1.tvRatio.hasFocus()
                        || binding.incOutput1.tvFrequency.hasFocus()
                        || binding.incOutput2.tvRatio.hasFocus()
                        || binding.incOutput2.tvFrequency.hasFocus()
                        || binding.incOutput3.tvRatio.hasFocus()
                        || binding.incOutput3.tvFrequency.hasFocus()) {
                    binding.llOutput.setTranslationY(0);
                }
            }

            @Override
            public void onKeyboardHide() {
                FQL.i("onKeyboardHide >>> ");
                // Any hide restores the list's position, whichever field caused the shift.
                binding.llOutput.setTranslationY(0);
            }
        });
        Bundle arg = getArguments();
        if (arg != null) {
            // An optional snapshot of all outputs seeds the six configs. A null sub-report leaves
            // that cfgN at its field defaults.
            PulseStatusReq pulse = (PulseStatusReq) arg.getSerializable("item");
            if (pulse != null) {
                if (pulse.req1 != null) {
                    cfg1.select1 = pulse.req1.select1;
                    cfg1.duty1 = pulse.req1.duty1;
                    cfg1.freq1 = pulse.req1.freq1;
                }
                if (pulse.req2 != null) {
                    cfg2.select2 = pulse.req2.select2;
                    cfg2.duty2 = pulse.req2.duty2;
                    cfg2.freq2 = pulse.req2.freq2;
                }
                if (pulse.req3 != null) {
                    cfg3.select3 = pulse.req3.select3;
                    cfg3.duty3 = pulse.req3.duty3;
                    cfg3.freq3 = pulse.req3.freq3;
                }
                if (pulse.req4 != null) {
                    cfg4.select4 = pulse.req4.select4;
                    cfg4.duty4 = pulse.req4.duty4;
                    cfg4.freq4 = pulse.req4.freq4;
                }
                if (pulse.req5 != null) {
                    cfg5.select5 = pulse.req5.select5;
                    cfg5.duty5 = pulse.req5.duty5;
                    cfg5.freq5 = pulse.req5.freq5;
                }
                if (pulse.req6 != null) {
                    cfg6.select6 = pulse.req6.select6;
                    cfg6.duty6 = pulse.req6.duty6;
                    cfg6.freq6 = pulse.req6.freq6;
                }
            }
        }
        // The sixth output is shown only when isR6() is true. setOutputConfig applies the same
        // condition.
        binding.incOutput6.getRoot().setVisibility(ActivityUtil.isR6() ? View.VISIBLE : View.GONE);
        binding.incOutput1.tvOutputName.setText(getString(R.string.output_1));
        binding.incOutput2.tvOutputName.setText(getString(R.string.output_2));
        binding.incOutput3.tvOutputName.setText(getString(R.string.output_3));
        binding.incOutput4.tvOutputName.setText(getString(R.string.output_4));
        binding.incOutput5.tvOutputName.setText(getString(R.string.output_5));
        binding.incOutput6.tvOutputName.setText(getString(R.string.output_6));
        // The array is filled before the first displayOutputView call, which reads every slot, and
        // before setupListeners loops over it.
        bindings[0] = binding.incOutput1;
        bindings[1] = binding.incOutput2;
        bindings[2] = binding.incOutput3;
        bindings[3] = binding.incOutput4;
        bindings[4] = binding.incOutput5;
        bindings[5] = binding.incOutput6;
        // The first draw sets the flag while writing, so seeding the rows does not pass through
        // the watchers.
        displayOutputView();
    }

    private void setupListeners() {
        binding.tvConfig.setOnClickListener(this);
        // Batch ratio is limited to 0–100 and batch frequency to 0–10000. setOutputConfig checks
        // the same bounds again after parsing.
        binding.etRatio.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        binding.etFrequency.setFilters(new InputFilter[]{new InputFilterMinMax(0, 10000)});

        // Each row's frequency field gets the same 0–10000 filter as the batch field.
        binding.incOutput1.tvFrequency.setFilters(new InputFilter[]{new InputFilterMinMax(0, 10000)});
        binding.incOutput2.tvFrequency.setFilters(new InputFilter[]{new InputFilterMinMax(0, 10000)});
        binding.incOutput3.tvFrequency.setFilters(new InputFilter[]{new InputFilterMinMax(0, 10000)});
        binding.incOutput4.tvFrequency.setFilters(new InputFilter[]{new InputFilterMinMax(0, 10000)});
        binding.incOutput5.tvFrequency.setFilters(new InputFilter[]{new InputFilterMinMax(0, 10000)});
        binding.incOutput6.tvFrequency.setFilters(new InputFilter[]{new InputFilterMinMax(0, 10000)});

        // Each row's ratio field gets the same 0–100 filter as the batch ratio.
        binding.incOutput1.tvRatio.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        binding.incOutput2.tvRatio.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        binding.incOutput3.tvRatio.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        binding.incOutput4.tvRatio.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        binding.incOutput5.tvRatio.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        binding.incOutput6.tvRatio.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});

        // Binds each field to the shared custom keyboard so that focus brings it up.
        KeyboardUtils.bindEditTextEvent(keyboardNumber, binding.etRatio);
        KeyboardUtils.bindEditTextEvent(keyboardNumber, binding.etFrequency);

        KeyboardUtils.bindEditTextEvent(keyboardNumber, binding.incOutput1.tvFrequency);
        KeyboardUtils.bindEditTextEvent(keyboardNumber, binding.incOutput2.tvFrequency);
        KeyboardUtils.bindEditTextEvent(keyboardNumber, binding.incOutput3.tvFrequency);
        KeyboardUtils.bindEditTextEvent(keyboardNumber, binding.incOutput4.tvFrequency);
        KeyboardUtils.bindEditTextEvent(keyboardNumber, binding.incOutput5.tvFrequency);
        KeyboardUtils.bindEditTextEvent(keyboardNumber, binding.incOutput6.tvFrequency);

        KeyboardUtils.bindEditTextEvent(keyboardNumber, binding.incOutput1.tvRatio);
        KeyboardUtils.bindEditTextEvent(keyboardNumber, binding.incOutput2.tvRatio);
        KeyboardUtils.bindEditTextEvent(keyboardNumber, binding.incOutput3.tvRatio);
        KeyboardUtils.bindEditTextEvent(keyboardNumber, binding.incOutput4.tvRatio);
        KeyboardUtils.bindEditTextEvent(keyboardNumber, binding.incOutput5.tvRatio);
        KeyboardUtils.bindEditTextEvent(keyboardNumber, binding.incOutput6.tvRatio);

        // OK sends only the row that holds focus, checked from row 1 down. When the focus is on
        // the batch fields, nothing is posted. The cfg values are already current because the row
        // watchers update them on every keystroke.
        keyboardNumber.setOnOkClick(() -> {
            if (binding.incOutput1.tvFrequency.hasFocus()
                    || binding.incOutput1.tvRatio.hasFocus()) {
                EventBus.getDefault().post(new GeneralEvent("", "set_pulse_1", cfg1));
            } else if (binding.incOutput2.tvFrequency.hasFocus()
                    || binding.incOutput2.tvRatio.hasFocus()) {
                EventBus.getDefault().post(new GeneralEvent("", "set_pulse_2", cfg2));
            } else if (binding.incOutput3.tvFrequency.hasFocus()
                    || binding.incOutput3.tvRatio.hasFocus()) {
                EventBus.getDefault().post(new GeneralEvent("", "set_pulse_3", cfg3));
            } else if (binding.incOutput4.tvFrequency.hasFocus()
                    || binding.incOutput4.tvRatio.hasFocus()) {
                EventBus.getDefault().post(new GeneralEvent("", "set_pulse_4", cfg4));
            } else if (binding.incOutput5.tvFrequency.hasFocus()
                    || binding.incOutput5.tvRatio.hasFocus()) {
                EventBus.getDefault().post(new GeneralEvent("", "set_pulse_5", cfg5));
            } else if (binding.incOutput6.tvFrequency.hasFocus()
                    || binding.incOutput6.tvRatio.hasFocus()) {
                EventBus.getDefault().post(new GeneralEvent("", "set_pulse_6", cfg6));
            }
        });
        // The index tag is what onClick reads to pick the config to toggle.
        for (int i = 0; i < bindings.length; i++) {
            ItemOutputBinding item = bindings[i];
            item.ivCheck.setTag(i);
            item.ivCheck.setOnClickListener(this);
        }

        // One watcher serves both fields of row 1, so a change to either field re-reads both. An
        // empty field counts as 0. For example, frequency "250" with ratio cleared gives freq1 =
        // 250 and duty1 = 0.
        TextWatcher outputWatcher1 = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!isCombineConfig) {
                    String frequency = binding.incOutput1.tvFrequency.getText().toString().trim();
                    String ratio = binding.incOutput1.tvRatio.getText().toString().trim();
                    cfg1.freq1 = TextUtils.isEmpty(frequency) ? 0 : Integer.parseInt(frequency);
                    cfg1.duty1 = TextUtils.isEmpty(ratio) ? 0 : Integer.parseInt(ratio);
                }
            }
        };
        binding.incOutput1.tvFrequency.addTextChangedListener(outputWatcher1);
        binding.incOutput1.tvRatio.addTextChangedListener(outputWatcher1);

        // Same parsing for row 2 into cfg2, skipped while isCombineConfig is set.
        TextWatcher outputWatcher2 = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!isCombineConfig) {
                    String frequency = binding.incOutput2.tvFrequency.getText().toString().trim();
                    String ratio = binding.incOutput2.tvRatio.getText().toString().trim();
                    cfg2.freq2 = TextUtils.isEmpty(frequency) ? 0 : Integer.parseInt(frequency);
                    cfg2.duty2 = TextUtils.isEmpty(ratio) ? 0 : Integer.parseInt(ratio);
                }
            }
        };
        binding.incOutput2.tvFrequency.addTextChangedListener(outputWatcher2);
        binding.incOutput2.tvRatio.addTextChangedListener(outputWatcher2);

        // Same parsing for row 3 into cfg3.
        TextWatcher outputWatcher3 = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!isCombineConfig) {
                    String frequency = binding.incOutput3.tvFrequency.getText().toString().trim();
                    String ratio = binding.incOutput3.tvRatio.getText().toString().trim();
                    cfg3.freq3 = TextUtils.isEmpty(frequency) ? 0 : Integer.parseInt(frequency);
                    cfg3.duty3 = TextUtils.isEmpty(ratio) ? 0 : Integer.parseInt(ratio);
                }
            }
        };
        binding.incOutput3.tvFrequency.addTextChangedListener(outputWatcher3);
        binding.incOutput3.tvRatio.addTextChangedListener(outputWatcher3);

        // Same parsing for row 4 into cfg4.
        TextWatcher outputWatcher4 = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!isCombineConfig) {
                    String frequency = binding.incOutput4.tvFrequency.getText().toString().trim();
                    String ratio = binding.incOutput4.tvRatio.getText().toString().trim();
                    cfg4.freq4 = TextUtils.isEmpty(frequency) ? 0 : Integer.parseInt(frequency);
                    cfg4.duty4 = TextUtils.isEmpty(ratio) ? 0 : Integer.parseInt(ratio);
                }
            }
        };
        binding.incOutput4.tvFrequency.addTextChangedListener(outputWatcher4);
        binding.incOutput4.tvRatio.addTextChangedListener(outputWatcher4);

        // Same parsing for row 5 into cfg5.
        TextWatcher outputWatcher5 = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!isCombineConfig) {
                    String frequency = binding.incOutput5.tvFrequency.getText().toString().trim();
                    String ratio = binding.incOutput5.tvRatio.getText().toString().trim();
                    cfg5.freq5 = TextUtils.isEmpty(frequency) ? 0 : Integer.parseInt(frequency);
                    cfg5.duty5 = TextUtils.isEmpty(ratio) ? 0 : Integer.parseInt(ratio);
                }
            }
        };
        binding.incOutput5.tvFrequency.addTextChangedListener(outputWatcher5);
        binding.incOutput5.tvRatio.addTextChangedListener(outputWatcher5);

        // Same parsing for row 6 into cfg6. It runs even while the row is hidden, but only user
        // edits trigger it.
        TextWatcher outputWatcher6 = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!isCombineConfig) {
                    String frequency = binding.incOutput6.tvFrequency.getText().toString().trim();
                    String ratio = binding.incOutput6.tvRatio.getText().toString().trim();
                    cfg6.freq6 = TextUtils.isEmpty(frequency) ? 0 : Integer.parseInt(frequency);
                    cfg6.duty6 = TextUtils.isEmpty(ratio) ? 0 : Integer.parseInt(ratio);
                }
            }
        };
        binding.incOutput6.tvFrequency.addTextChangedListener(outputWatcher6);
        binding.incOutput6.tvRatio.addTextChangedListener(outputWatcher6);
    }

    /**
     * Redraws all six rows from cfg1–cfg6: each check icon always, and each text field only when
     * it lacks focus. It leaves isCombineConfig false on return, which is how onClick's flag is
     * cleared.
     */
    private void displayOutputView() {
        // The icon shows checked only for exactly 1. Any other value, 0 included, draws it
        // unchecked.
        bindings[0].ivCheck.setImageResource(cfg1.select1 == 1 ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
        bindings[1].ivCheck.setImageResource(cfg2.select2 == 1 ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
        bindings[2].ivCheck.setImageResource(cfg3.select3 == 1 ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
        bindings[3].ivCheck.setImageResource(cfg4.select4 == 1 ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
        bindings[4].ivCheck.setImageResource(cfg5.select5 == 1 ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
        bindings[5].ivCheck.setImageResource(cfg6.select6 == 1 ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
        // The flag must be set before any setText below. Otherwise each write fires the row
        // watcher, which parses both fields while one still holds the old value. A focused field
        // keeps what the user is typing.
        isCombineConfig = true;
        // Negative values are shown as 0. For example, freq1 = -5 shows as "0". cfg1 itself is not
        // changed.
        if (!bindings[0].tvFrequency.hasFocus()) bindings[0].tvFrequency.setText(String.valueOf(Math.max(cfg1.freq1, 0)));
        if (!bindings[1].tvFrequency.hasFocus()) bindings[1].tvFrequency.setText(String.valueOf(Math.max(cfg2.freq2, 0)));
        if (!bindings[2].tvFrequency.hasFocus()) bindings[2].tvFrequency.setText(String.valueOf(Math.max(cfg3.freq3, 0)));
        if (!bindings[3].tvFrequency.hasFocus()) bindings[3].tvFrequency.setText(String.valueOf(Math.max(cfg4.freq4, 0)));
        if (!bindings[4].tvFrequency.hasFocus()) bindings[4].tvFrequency.setText(String.valueOf(Math.max(cfg5.freq5, 0)));
        if (!bindings[5].tvFrequency.hasFocus()) bindings[5].tvFrequency.setText(String.valueOf(Math.max(cfg6.freq6, 0)));

        if (!bindings[0].tvRatio.hasFocus()) bindings[0].tvRatio.setText(String.valueOf(Math.max(cfg1.duty1, 0)));
        if (!bindings[1].tvRatio.hasFocus()) bindings[1].tvRatio.setText(String.valueOf(Math.max(cfg2.duty2, 0)));
        if (!bindings[2].tvRatio.hasFocus()) bindings[2].tvRatio.setText(String.valueOf(Math.max(cfg3.duty3, 0)));
        if (!bindings[3].tvRatio.hasFocus()) bindings[3].tvRatio.setText(String.valueOf(Math.max(cfg4.duty4, 0)));
        if (!bindings[4].tvRatio.hasFocus()) bindings[4].tvRatio.setText(String.valueOf(Math.max(cfg5.duty5, 0)));
        if (!bindings[5].tvRatio.hasFocus()) bindings[5].tvRatio.setText(String.valueOf(Math.max(cfg6.duty6, 0)));
        // Cleared right after the last write, so the next user keystroke reaches the watchers
        // again.
        isCombineConfig = false;
    }

    /**
     * Applies the batch frequency and ratio to every selected output and posts each one as
     * set_pulse_N. Checks run in a fixed order: a selection exists, neither field is empty, then
     * the ratio range, then the frequency range. The first failure shows a toast and stops, so
     * nothing is written or posted.
     */
    private void setOutputConfig() {
        // At least one output must be selected. Output 6 counts, and is applied below, only when
        // isR6() is true.
        if (ActivityUtil.isR6()) {
            if (cfg1.select1 == 0 && cfg2.select2 == 0
                    && cfg3.select3 == 0 && cfg4.select4 == 0
                    && cfg5.select5 == 0 && cfg6.select6 == 0) {
                FQT.showShort(getActivity(), getResources().getString(R.string.please_check_output));
                return;
            }
        } else {
            if (cfg1.select1 == 0 && cfg2.select2 == 0
                    && cfg3.select3 == 0 && cfg4.select4 == 0
                    && cfg5.select5 == 0) {
                FQT.showShort(getActivity(), getResources().getString(R.string.please_check_output));
                return;
            }
        }
        String frequency = binding.etFrequency.getText().toString().trim();
        String ratio = binding.etRatio.getText().toString().trim();
        if (TextUtils.isEmpty(frequency) || TextUtils.isEmpty(ratio)) {
            FQT.showShort(getActivity(), getResources().getString(R.string.tip_freq_ratio_not_allow_empty));
            return;
        }
        // Ratio is checked before frequency. For example, ratio "50" with frequency "12000" passes
        // the first check and fails on tip_frequency.
        int iRatio = Integer.parseInt(ratio);
        if (iRatio < 0 || iRatio > 100) {
            FQT.showShort(getActivity(), getResources().getString(R.string.tip_duty));
            return;
        }
        int iFrequency = Integer.parseInt(frequency);
        if (iFrequency < 0 || iFrequency > 10000) {
            FQT.showShort(getActivity(), getResources().getString(R.string.tip_frequency));
            return;
        }
        // Set before the setText calls so the row watchers do not re-parse rows that are half
        // updated. The cfg fields are then set directly from the parsed values.
        isCombineConfig = true;
        if (cfg1.select1 == 1) {
            // Unlike displayOutputView, these writes ignore focus, so a row being edited is
            // overwritten with the batch values.
            bindings[0].tvFrequency.setText(frequency);
            bindings[0].tvRatio.setText(ratio);
            cfg1.duty1 = iRatio;
            cfg1.freq1 = iFrequency;
            // Each selected output is posted on its own. Unselected outputs keep their values and
            // are not sent.
            EventBus.getDefault().post(new GeneralEvent("", "set_pulse_1", cfg1));
        }
        if (cfg2.select2 == 1) {
            bindings[1].tvFrequency.setText(frequency);
            bindings[1].tvRatio.setText(ratio);
            cfg2.duty2 = iRatio;
            cfg2.freq2 = iFrequency;
            EventBus.getDefault().post(new GeneralEvent("", "set_pulse_2", cfg2));
        }
        if (cfg3.select3 == 1) {
            bindings[2].tvFrequency.setText(frequency);
            bindings[2].tvRatio.setText(ratio);
            cfg3.duty3 = iRatio;
            cfg3.freq3 = iFrequency;
            EventBus.getDefault().post(new GeneralEvent("", "set_pulse_3", cfg3));
        }
        if (cfg4.select4 == 1) {
            bindings[3].tvFrequency.setText(frequency);
            bindings[3].tvRatio.setText(ratio);
            cfg4.duty4 = iRatio;
            cfg4.freq4 = iFrequency;
            EventBus.getDefault().post(new GeneralEvent("", "set_pulse_4", cfg4));
        }
        if (cfg5.select5 == 1) {
            bindings[4].tvFrequency.setText(frequency);
            bindings[4].tvRatio.setText(ratio);
            cfg5.duty5 = iRatio;
            cfg5.freq5 = iFrequency;
            EventBus.getDefault().post(new GeneralEvent("", "set_pulse_5", cfg5));
        }
        // Output 6 needs both isR6() and its own selection. This matches the check at the top of
        // the method, which counts output 6 only on that device type.
        if (ActivityUtil.isR6() && cfg6.select6 == 1) {
            bindings[5].tvFrequency.setText(frequency);
            bindings[5].tvRatio.setText(ratio);
            cfg6.duty6 = iRatio;
            cfg6.freq6 = iFrequency;
            EventBus.getDefault().post(new GeneralEvent("", "set_pulse_6", cfg6));
        }
        // The keyboard is hidden after posting, and the flag cleared, as elsewhere.
        KeyBoardUtil.hideSoftKeyboard(getActivity());
        // Cleared last, so nothing else runs with the flag set between the posts and the hide.
        isCombineConfig = false;
    }
}
