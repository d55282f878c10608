// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not on Maven Central):
// a dialog with the caller's layout above wheels (the framework's NumberPickers) of years, months, days, hours and
// minutes, as the type asks. With the lunar calendar on, the month and day wheels hold the lunar year's months
// (leap months too) and the lunar month's days, from the lunar library. returnData() hands the chosen date, as a
// solar date, to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TimePickerView {
    private final OnTimeSelectListener listener;
    private final View content;
    private final Dialog dialog;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private boolean lunar;
    private List<LunarMonth> lunarMonths;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, boolean cyclic, boolean outSideCancelable, int layoutRes,
                          CustomListener customListener, boolean[] type, boolean lunar, boolean isDialog) {
        this.listener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        content = LayoutInflater.from(context).inflate(layoutRes, root, false);
        root.addView(content);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        // Only five wheels are built, so the sixth flag of type, for seconds, is ignored; the
        // library shows a seconds wheel when that flag is set.
        NumberPicker[] all = new NumberPicker[5];
        for (int i = 0; i < all.length; i++) {
            all[i] = new NumberPicker(context);
            all[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheels.addView(all[i]);
        }
        year = all[0];
        month = all[1];
        day = all[2];
        hour = all[3];
        minute = all[4];
        // A new year or month changes the months and days there are.
        NumberPicker.OnValueChangeListener refill = (picker, oldValue, newValue) -> {
            if (this.lunar) showLunar(year.getValue(), lunarMonth(), day.getValue());
            else showSolar(year.getValue(), month.getValue(), day.getValue());
        };
        year.setOnValueChangedListener(refill);
        month.setOnValueChangedListener(refill);
        // Only the years of startDate and endDate bound the wheels; the library also limits the
        // months and days within the first and last years.
        year.setMinValue(startDate == null ? 1900 : startDate.get(Calendar.YEAR));
        year.setMaxValue(endDate == null ? 2100 : endDate.get(Calendar.YEAR));
        hour.setMaxValue(23);
        minute.setMaxValue(59);
        Calendar shown = date == null ? Calendar.getInstance() : date;
        hour.setValue(shown.get(Calendar.HOUR_OF_DAY));
        minute.setValue(shown.get(Calendar.MINUTE));
        showSolar(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1, shown.get(Calendar.DAY_OF_MONTH));
        setLunarCalendar(lunar);
        for (NumberPicker picker : all) picker.setWrapSelectorWheel(cyclic);

        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        // Outside dialog mode the picker is still a Dialog, pinned to the bottom at full width;
        // the library instead lays its view over the activity's decor view.
        if (!isDialog && window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (customListener != null) customListener.customLayout(content);
    }

    private static void setRange(NumberPicker picker, int min, int max, String[] names) {
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(names);
    }

    private void showSolar(int y, int m, int d) {
        year.setValue(y);
        setRange(month, 1, 12, null);
        month.setValue(m);
        int days = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(day, 1, days, null);
        day.setValue(Math.min(d, days));
    }

    /** Shows lunar year y, month m (negative for a leap month, else the plain month of that number) and day d. */
    private void showLunar(int y, int m, int d) {
        year.setValue(y);
        lunarMonths = LunarYear.fromYear(y).getMonthsInYear();
        String[] monthNames = new String[lunarMonths.size()];
        int index = 0;
        for (int i = 0; i < monthNames.length; i++) {
            int number = lunarMonths.get(i).getMonth();
            monthNames[i] = Lunar.fromYmd(y, number, 1).getMonthInChinese() + "月";
            if (number == Math.abs(m) || number == m && lunarMonths.get(index).getMonth() != m) index = i;
        }
        setRange(month, 0, monthNames.length - 1, monthNames);
        month.setValue(index);
        int days = lunarMonths.get(index).getDayCount();
        String[] dayNames = new String[days];
        for (int i = 0; i < days; i++) dayNames[i] = Lunar.fromYmd(y, lunarMonth(), i + 1).getDayInChinese();
        setRange(day, 1, days, dayNames);
        day.setValue(Math.min(d, days));
    }

    private int lunarMonth() {
        return lunarMonths.get(month.getValue()).getMonth();
    }

    private Solar chosenDate() {
        return lunar ? Lunar.fromYmd(year.getValue(), lunarMonth(), day.getValue()).getSolar()
                : Solar.fromYmd(year.getValue(), month.getValue(), day.getValue());
    }

    /** Shows the chosen date in the lunar or the solar calendar. */
    public void setLunarCalendar(boolean lunar) {
        if (lunar == this.lunar) return;
        Solar solar = chosenDate();
        this.lunar = lunar;
        if (lunar) {
            Lunar date = solar.getLunar();
            showLunar(date.getYear(), date.getMonth(), date.getDay());
        } else {
            showSolar(solar.getYear(), solar.getMonth(), solar.getDay());
        }
    }

    public boolean isLunarCalendar() {
        return lunar;
    }

    /** Hands the chosen date and time to the listener. */
    public void returnData() {
        if (listener == null) return;
        Solar solar = chosenDate();
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(solar.getYear(), solar.getMonth() - 1, solar.getDay(), hour.getValue(), minute.getValue());
        listener.onTimeSelect(chosen.getTime(), content);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
