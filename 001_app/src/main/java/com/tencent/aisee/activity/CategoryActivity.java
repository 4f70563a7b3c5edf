package com.tencent.aisee.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.aisee.R;
import com.tencent.aisee.activity.adapter.CategoryListViewAdapter;
import com.tencent.aisee.network.model.AssociatedFaq;
import com.tencent.aisee.network.model.Category;
import com.tencent.aisee.proguard.DisplayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the categories of the "children" extra. A category with children opens the next level
 * (request 8); a leaf is the choice: it goes back with its levelId, name ("category"), tips and its
 * questions ("associatedFaqsSubject"/"associatedFaqsId"), through every level opened on the way.
 */
public class CategoryActivity extends BaseAbstractActivity {

    public ListView categoryListView;
    public CategoryListViewAdapter adapter;
    public List<Category> categoryList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.com_tencent_aisee_category;
    }

    @Override
    public void setTitle() {
        setTitle(getString(R.string.aisee_category_title));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        categoryListView = (ListView) findViewById(R.id.lv_category);
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                adapter.setChecked(position);
                adapter.notifyDataSetChanged();
                Category category = adapter.getItem(position);
                if (!DisplayUtils.isEmpty(category.getChildren())) {
                    Intent intent = new Intent(mContext, CategoryActivity.class);
                    intent.putExtra("children", (Serializable) category.getChildren());
                    startActivityForResult(intent, 8);
                    return;
                }
                ArrayList<String> subjects = new ArrayList<>();
                ArrayList<String> ids = new ArrayList<>();
                if (category.getAssociatedFaqs() != null) {
                    for (AssociatedFaq faq : category.getAssociatedFaqs()) {
                        subjects.add(faq.getFaqSubject());
                        ids.add(faq.getId());
                    }
                }
                Intent data = new Intent();
                data.putExtra("levelId", category.getLevelId());
                data.putExtra("category", category.getLevelName());
                data.putExtra("tips", category.getTips());
                data.putStringArrayListExtra("associatedFaqsSubject", subjects);
                data.putStringArrayListExtra("associatedFaqsId", ids);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        List<Category> children = (List<Category>) getIntent().getSerializableExtra("children");
        if (children != null) {
            categoryList.addAll(children);
        }
        adapter = new CategoryListViewAdapter(this, categoryList);
        categoryListView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A leaf chosen a level further down is this level's choice too.
        if (requestCode == 8 && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
