package com.tencent.aisee.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tencent.aisee.R;

/**
 * Edits the text of a picture's text mark: takes the "text" extra and gives back the edited text
 * as "result" on confirm.
 */
public class EditInputActivity extends BaseAbstractActivity {

    public EditText etInput;

    @Override
    public int getContentViewId() {
        return R.layout.com_tencent_aisee_edit_input;
    }

    @Override
    public void setTitle() {
        setTitle(getString(R.string.aisee_edit_text_title));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        etInput = (EditText) findViewById(R.id.et_input);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void initData() {
        String text = getIntent().getStringExtra("text");
        if (text != null) {
            etInput.setText(text);
            etInput.setSelection(text.length());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_confirm) {
            Intent data = new Intent();
            data.putExtra("result", etInput.getText().toString());
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
