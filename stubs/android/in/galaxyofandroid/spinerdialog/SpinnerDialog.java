/*
 * Stand-in for the SpinnerDialog library (package in.galaxyofandroid.spinerdialog), which no reachable
 * registry serves. It holds only the members the app calls: a searchable list in a dialog that reports
 * the tapped item and its position in the given list.
 */
package in.galaxyofandroid.spinerdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import java.util.ArrayList;

public class SpinnerDialog {

    public interface OnSpinerItemClick {
        void onClick(String item, int position);
    }

    private final Activity context;
    private final ArrayList<String> items;
    private final String title;
    private final int style;
    private final String closeTitle;
    private boolean cancellable;
    private boolean showKeyboard;
    private OnSpinerItemClick listener;
    private AlertDialog dialog;

    public SpinnerDialog(Activity context, ArrayList<String> items, String title, int style, String closeTitle) {
        this.context = context;
        this.items = items;
        this.title = title;
        this.style = style;
        this.closeTitle = closeTitle;
    }

    public void setCancellable(boolean cancellable) { this.cancellable = cancellable; }

    public void setShowKeyboard(boolean showKeyboard) { this.showKeyboard = showKeyboard; }

    public void bindOnSpinerListener(OnSpinerItemClick listener) { this.listener = listener; }

    public void showSpinerDialog() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(context);
        search.setHint("Search");
        ListView list = new ListView(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>(items));
        list.setAdapter(adapter);
        layout.addView(search);
        layout.addView(list);
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) {
                adapter.clear();
                for (String item : items) {
                    if (item.toLowerCase().contains(s.toString().toLowerCase())) adapter.add(item);
                }
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            String item = adapter.getItem(position);
            if (listener != null) listener.onClick(item, items.indexOf(item));
            closeSpinerDialog();
        });
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton(closeTitle, (d, which) -> closeSpinerDialog())
                .setCancelable(cancellable)
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = style;
            if (!showKeyboard) dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        dialog.show();
    }

    public void closeSpinerDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
