/*
 * Shows a list of user settings, each as a label and an editable field, and writes whatever the
 * user types back into that setting's placeholder. The placeholder therefore holds both the
 * starting text and the current input, so a recycled row shows what was typed. A required setting
 * shows a hint, and isAllUserConfigsInputs checks that every required setting has text before the
 * form goes on.
 */
package com.tencent.aisee.activity.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.aisee.R;
import com.tencent.aisee.network.model.UserConfigData;

import java.util.List;

public class UserConfigAdapter extends BaseAdapter {

    public Context      context;
    public List<UserConfigData> datas;
    public UserConfigAdapter(Context context,List<UserConfigData> datas) {
        this.context = context;
        this.datas =datas;
    }

    @Override
    public int getCount() {
        return datas!=null?datas.size():0;
    }
    @Override
    public UserConfigData getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        UserConfigViewHolder myViewHolder=null;
          if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_userconfig, null);
            myViewHolder =new UserConfigViewHolder();
              myViewHolder.topic =view.findViewById(R.id.userconfig_item_topic);
              myViewHolder.content =view.findViewById(R.id.userconfig_item_content);
              view.setTag(myViewHolder);
        }else{
              myViewHolder= (UserConfigViewHolder)view.getTag();
        }
        UserConfigData item =getItem(i);
          // A required setting gets the "needed" hint; for any other setting the hint is cleared,
          // so a recycled row drops a hint left from an earlier setting.
          if(item.getAttr().isRequire()){
              myViewHolder.content.setHint(context.getString(R.string.hint_feedback_rtx_need));
          }else{
              myViewHolder.content.setHint(null);
          }

          if(item==null)
              return view;

          myViewHolder.topic.setText(item.getAttr().getName());

          // The field's tag is null only on a new row, so each EditText gets exactly one
          // TextWatcher; recycled rows only have their tag moved to the new position.
          final boolean firstBind = myViewHolder.content.getTag() == null;
          // The tag must be updated before setText, because setText fires the watcher, which
          // writes into the item at the tag's position. Set in the other order, this item's text
          // would be written into the setting the row showed before.
          myViewHolder.content.setTag(i);
          // Shows the stored placeholder as editable text; together with the watcher, this keeps
          // typed input across scrolling.
          myViewHolder.content.setText(item.getAttr().getPlaceholder());
          final UserConfigViewHolder finalMyViewHolder = myViewHolder;
          if (firstBind) {
          myViewHolder.content.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

              }

              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {
                  // the tag holds the position this recycled view currently shows
                  final int _position = (int)finalMyViewHolder.content.getTag();
                  // Each edit replaces the placeholder, so clearing the field leaves an empty
                  // string there.
                  getItem(_position).getAttr().setPlaceholder(s.toString());
              }
              @Override
              public void afterTextChanged(Editable s) {

              }

          });
          }

        return view;
    }


    public static class UserConfigViewHolder{
        public TextView topic;
        public EditText content;
    }

    /**
     * Returns true for a null or empty list. Otherwise it returns false if any required setting
     * has an empty placeholder. For example, two settings where the required one holds "" give
     * false. Settings that are not required are never checked.
     */
    public boolean isAllUserConfigsInputs(){
        boolean allUserConfigsInputs=true;
        if(datas==null||datas.size()<=0)
            return allUserConfigsInputs;
        for(int i=0;i<datas.size();i++){
            UserConfigData userConfigData =datas.get(i);
            if(userConfigData.getAttr().isRequire()) {
                if (TextUtils.isEmpty(userConfigData.getAttr().getPlaceholder()))
                    allUserConfigsInputs = false;
            }
        }
        return allUserConfigsInputs;
    }

}
