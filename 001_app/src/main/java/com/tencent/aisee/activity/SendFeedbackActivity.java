/*
 * Collects a feedback report (text, category, type, attachments and, in internal mode, extra
 * fields), uploads each attachment as soon as it is picked, then posts the report. initViews
 * builds the widgets and initData seeds state from the intent, the cache and three network
 * requests; initData uses widgets that initViews sets, so it relies on initViews having run first.
 * Every attachment path ends in notifyGridView plus a new MediaFileLocalBean plus uploadImage or
 * uploadVideo, so datas and mediaBeanList are parallel lists in which one position describes one
 * attachment. Upload callbacks write the CDN URL into mediaBeanList and the status into datas by
 * that position. submitFeedback runs its checks in a fixed order and then either sends the request
 * or, when offline, caches it.
 */
package com.tencent.aisee.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.aisee.AiSee;
import com.tencent.aisee.R;
import com.tencent.aisee.activity.adapter.AssociatedFaqsAdapter;
import com.tencent.aisee.activity.adapter.CategoryListViewAdapter;
import com.tencent.aisee.activity.adapter.GridViewAddImagesAdapter;
import com.tencent.aisee.activity.adapter.MediaFileLocalBean;
import com.tencent.aisee.activity.adapter.UserConfigAdapter;
import com.tencent.aisee.activity.adapter.VideFileUploadBean;
import com.tencent.aisee.global.GlobalConfig;
import com.tencent.aisee.network.model.AssociatedFaq;
import com.tencent.aisee.network.model.CallbackData;
import com.tencent.aisee.network.model.Category;
import com.tencent.aisee.network.model.Member;
import com.tencent.aisee.network.model.UserConfig;
import com.tencent.aisee.network.model.UserConfigData;
import com.tencent.aisee.network.request.FeedbackRequestBody;
import com.tencent.aisee.network.response.HttpResult;
import com.tencent.aisee.network.response.ResponseChecker;
import com.tencent.aisee.proguard.ApiClient;
import com.tencent.aisee.proguard.BitmapUtils;
import com.tencent.aisee.proguard.DeviceUtils;
import com.tencent.aisee.proguard.DisplayUtils;
import com.tencent.aisee.proguard.FeedbackInjector;
import com.tencent.aisee.proguard.FileCacheUtils;
import com.tencent.aisee.proguard.FileUploadObserver;
import com.tencent.aisee.proguard.HttpObserver;
import com.tencent.aisee.proguard.ImageFileUtils;
import com.tencent.aisee.proguard.NetworkUtils;
import com.tencent.aisee.proguard.PermissionUtils;
import com.tencent.aisee.proguard.ToastUtils;
import com.tencent.aisee.proguard.VideoPlayUtils;
import com.tencent.aisee.views.CustomGridView;
import com.tencent.aisee.views.LoadingDialog;
import com.tencent.aisee.views.SubListView;
import com.tencent.aisee.views.UrgencySelectDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import e.n.e.a.a.b_2;

import okhttp3.Call;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Implements the grid's delete callback so mediaBeanList drops the entry at the same position, and
 * InjectCallback so the registered broadcast receiver can fill the feedback person field through
 * inject.
 */
public class SendFeedbackActivity extends BaseAbstractActivity implements
        GridViewAddImagesAdapter.OnDeleteActionListener, FeedbackInjector.InjectCallback {

    public static final String TAG = SendFeedbackActivity.class.getSimpleName();
    /**
     * Only used to compute the remaining-count label in the content watcher, as 400 minus the
     * current length; the code shown here does not cut the text at this size.
     */
    public static final int MAX_WORD_SIZE = 400;
    public Button btnSubmit;
    public EditText etContent;
    /**
     * Filled in submitFeedback from the content field, with "@" and the handler name appended when
     * one is typed; before the first submit it is null, which is what the content watcher logs.
     */
    public String msg;
    public CustomGridView attachGridView;
    public LoadingDialog loadingDialog;
    public TextView tvLogResult;
    public TextView tvReplayResult;
    public TextView tvWorkCount;
    public RadioGroup rbQuestionTypeGroup;
    public RadioGroup rbProblemType;
    /**
     * "2" when the bug radio button is checked and "1" for the suggestion button; the listener
     * never clears it, so the empty-type check in submitFeedback only fails if this field is set
     * to empty from elsewhere.
     */
    public String fbType = "2"; // 默认选中 BUG 反馈
    /**
     * "1" for the yes button and "2" for the no button; it stays null until one is chosen, and in
     * recurrent-problem internal mode submitFeedback refuses to send while it is empty.
     */
    public String wtyProblemAppearType; //问题是否必现
    public UserConfigAdapter userConfigAdapter;
    /**
     * Module list from the user config response; every entry's placeholder is cleared on arrival,
     * and getCustomProperties later reads the placeholder as the entry's value.
     */
    public List<UserConfigData> userConfigList;

    public GridViewAddImagesAdapter gridViewAddImagesAdapter;
    /**
     * Rebuilt on each submit from the CDN URLs of image beans, in mediaBeanList order.
     */
    public List<String> imgs = new ArrayList<String>();
    /**
     * Backing list of the attachment grid. Each map holds path, mediaType, uploadstatus and
     * progress. uploadstatus is "1" when the item is added, "0" after a successful upload and "2"
     * after a failed one. Tapping an item marked "2" retries its upload, marking it "1" again.
     */
    public List<Map<String, Object>> datas;
    /**
     * One entry per grid item checked at submit, 0 for an image and 1 for a video, so the server
     * receives the mixed order of attachments; for example image, video, image gives [0, 1, 0].
     */
    public List<Integer> uploadIndexes = new ArrayList<>();
    /**
     * Request code 1 reads this path when the result arrives, so it must hold the target file
     * before that result; initData sets it to the screenshot path when one is passed in.
     */
    public String selectedImagePath;
    /**
     * Parallel to datas: position i in both lists refers to the same attachment, and the upload
     * callbacks and onDelete address this list by that position.
     */
    public List<MediaFileLocalBean> mediaBeanList = new ArrayList<>();
    public List<FileUploadObserver> fileUploadObservers = new ArrayList<>();

    // 内网版部分
    public String partId = "";
    public EditText etHandlePerson;
    /**
     * Backing list of searchAdapter; it is only changed inside a Runnable posted to handler, so
     * the adapter never sees it change off the main thread.
     */
    public List<String> searchList = new ArrayList<>();
    /**
     * Null until the member request returns, and it may be null afterwards if the response has no
     * data; while it is null or empty every search yields an empty list.
     */
    public List<Member> memberList;
    public ListPopupWindow listPopupWindow;
    public ArrayAdapter searchAdapter;
    /**
     * Set just before a popup pick writes the chosen name into etHandlePerson; the watcher sees
     * the flag, clears it and skips the search that this setText would otherwise start.
     */
    public boolean isFinished = false;
    public SubListView categoryListView;
    public List<Category> categoryList = new ArrayList<>();
    public ListView lvFaqs;
    public ListView userConfigLv;
    public RelativeLayout lvFaqsLayout;
    public CategoryListViewAdapter adapter;
    public TextView tvCategory;
    /**
     * Level id of the chosen leaf category; it is cleared whenever a category with children is
     * tapped, and an empty value makes submitFeedback stop with the category toast.
     */
    public String levelId;
    public String screenShotPath;
    public RelativeLayout rlHandlePerson;

    public RelativeLayout wtyProblemSureLayout; //问题是否必现
    public RelativeLayout wtyFeedbackPersonRtxLayout; //反馈人企业微信号
    public RelativeLayout wtyRecurrentProblemResultLayout; //复现问题脚本
    public RelativeLayout wtyUrgencyDegreeRl;
    public TextView urgencyDegreeTv;
    public EditText etFeedbackPersonRtx;
    public String wtyLogPath;
    public String wtyReplayPath;
    public Button btnRecurrentProblem;
    /**
     * Starts true and is cleared when recurrent-problem mode is off, when internal feedback is
     * off, or when neither log nor replay path arrives in the intent; it is sent in the done
     * broadcast after a successful submit.
     */
    public boolean isFromShakeRecurrentProblem = true;
    /**
     * Key into urgencyTextMap, one of Low, Middle or High; it is sent in the done broadcast and
     * updated by the urgency dialog callback.
     */
    public String urgencyDegree ="Middle";
    public Map<String,String> urgencyTextMap = new HashMap<>();
    /**
     * Kept only while the dialog is open; the select callback sets it back to null.
     */
    public UrgencySelectDialog urgencyDialog;

    /**
     * Created on the main thread along with the activity, so the no-argument constructor binds it
     * to the main looper and messages run on the UI thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 0 is the message startSearch sends after refreshing searchList, and it opens
            // the suggestion popup.
            if (msg.what == 0) {
                showSearchResult();
            }
        }
    };

    @Override
    public void setTitle() {
        setTitle(getString(R.string.question_feedback));
    }

    @Override
    public int getContentViewId() {
        // The same condition, internal feedback on and external mode off, also decides whether
        // initViews builds the internal widgets, whether initData creates the category adapter and
        // whether the member list is requested.
        if (AiSee.getInternalFeedback() && !GlobalConfig.getInstance().isExternalMode()) {
            return R.layout.com_tencent_aisee_sendfeeback_internal;
        } else {
            return R.layout.com_tencent_aisee_sendfeeback_normal;
        }
    }

    @Override
    public void initData() {
        // The labels come from resources, which can only be read once the activity is attached, so
        // they are filled here rather than in the field initialiser.
        urgencyTextMap = new HashMap<>();
        urgencyTextMap.put("Low",getString(R.string.urgency_low));
        urgencyTextMap.put("Middle",getString(R.string.urgency_middle));
        urgencyTextMap.put("High",getString(R.string.urgency_high));

        // Both requests are asynchronous; their observers change categoryList and the user config
        // list later, after initData has returned.
        getCategoryList();
        getUserConfigList();

        // The assignment inside the condition stores the extra in screenShotPath even when it is
        // null, and copies it into selectedImagePath only when it is present.
        if ((screenShotPath = getIntent().getStringExtra("screenShotPath")) != null) {
            selectedImagePath = screenShotPath;
        }
        // The screenshot becomes the attachment at position 0: its bean is added first, then the
        // upload starts with position 0, then the grid entry is appended to the still-empty datas
        // list.
        if (!TextUtils.isEmpty(screenShotPath)) {
            MediaFileLocalBean mediaFileLocalBean = new MediaFileLocalBean();
            mediaFileLocalBean.setLocalPath(screenShotPath);
            mediaFileLocalBean.setMediaType("image");
            mediaBeanList.add(mediaFileLocalBean);
            uploadImage(screenShotPath, false, 0);
            notifyGridView(screenShotPath, "image");
        }

        // The cached list from the last successful category request fills the list right away;
        // getCategoryList replaces it when its response has data. The cast is unchecked and relies
        // on the cache file holding a list of Category.
        List<Category> cacheCategoryList = (List<Category>) FileCacheUtils.readObject(mContext, "category.txt");
        if (cacheCategoryList != null) {
            b_2.d(cacheCategoryList.toString());
            categoryList.addAll(cacheCategoryList);
        }
        try {
            // Any exception while the internal adapter is built or attached is only printed, and
            // the rest of initData still runs.
            if (AiSee.getInternalFeedback() && !GlobalConfig.getInstance().isExternalMode()) {
                adapter = new CategoryListViewAdapter(SendFeedbackActivity.this, categoryList);
                categoryListView.setAdapter(adapter);
                getMemberList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Lets the receiver push text into the feedback person field through inject while this
        // screen is open.
        if (AiSee.getBroadCastReceiver()!=null) {
            AiSee.getBroadCastReceiver().setInjectCallback(this);
        }

        // 重现问题
        if (AiSee.getWtyRecurrentProblem()) {
            if (AiSee.getInternalFeedback()) {
                wtyLogPath = getIntent().getStringExtra("wty_log_path");
                wtyReplayPath = getIntent().getStringExtra("wty_replay_path");
                if (null != tvLogResult) {
                    tvLogResult.setText(wtyLogPath);
                }
                if (null != tvReplayResult) {
                    tvReplayResult.setText(wtyReplayPath);
                }
                if ((wtyLogPath == null) && (wtyReplayPath == null)) {
                    isFromShakeRecurrentProblem = false;
                    if (null != wtyRecurrentProblemResultLayout) {
                        wtyRecurrentProblemResultLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                wtyLogPath = null;
                wtyReplayPath = null;
                isFromShakeRecurrentProblem = false;
                if (null != wtyRecurrentProblemResultLayout) {
                    wtyRecurrentProblemResultLayout.setVisibility(View.GONE);
                }
            }
        } else {
            wtyLogPath = null;
            wtyReplayPath = null;
            isFromShakeRecurrentProblem = false;
        }

        // 页面进入广播
        Intent wtyFeedbackIntent = new Intent("com.tencent.aisee.wty.sd.fb.enter.out");
        // Announces through the local broadcast manager that the feedback screen has been entered;
        // it is sent on every run of initData, whichever mode is active.
        LocalBroadcastManager.getInstance(this).sendBroadcast(wtyFeedbackIntent);

    }

    private void getCategoryList() {
        // The observer replaces categoryList only when data is present, so an empty response keeps
        // the cached list; the list is then saved to category.txt whether or not it changed, and
        // the save result is only logged.
        ApiClient.getInstance().requestCategoryList("", new HttpObserver<HttpResult<List<Category>>>() {
            @Override
            public void onNext(HttpResult<List<Category>> response) {
                super.onNext(response);
                b_2.b(response.toString());
                if (response.getData() != null) {
                    categoryList.clear();
                    categoryList.addAll(response.getData());
                }
                // The category adapter exists only under this same condition, so in normal mode
                // this notify is skipped and the null adapter is never touched.
                if (AiSee.getInternalFeedback() && !GlobalConfig.getInstance().isExternalMode()) {
                    adapter.notifyDataSetChanged();
                }

                String toast = FileCacheUtils.saveObject(mContext, (Serializable) categoryList, "category.txt") ? "Save category.txt success" : "Save category.txt failure";
                b_2.d(toast);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSubscribed(Call disposable) {

            }
        });
    }

    private void getUserConfigList() {
        // Populates the user config list view from the server; a response without data or without
        // a module list returns early and leaves the list view as it was.
        ApiClient.getInstance().requestUserConfig(new HttpObserver<HttpResult<UserConfig>>() {
            @Override
            public void onNext(HttpResult<UserConfig> response) {
                super.onNext(response);
                b_2.b(response.toString());
                UserConfig userConfig = response.getData();
                if(userConfig == null){
                    b_2.c("user config is null");
                    return;
                }
                userConfigList = userConfig.getModuleList();
                if(userConfigList==null){
                    b_2.c("user config list is null");
                    return;
                }

                if (userConfigList != null) {
                    for (int i = 0; i < userConfigList.size(); i++) {
                        // getCustomProperties takes each entry's placeholder as its value and
                        // skips empty ones, so after this reset an entry adds nothing until
                        // something writes a value into its placeholder.
                        userConfigList.get(i).getAttr().setPlaceholder("");
                    }

                    // A non-empty list shows the view with a new adapter and resizes the list to
                    // its content; an empty list hides the view and leaves userConfigAdapter as it
                    // was.
                    if (userConfigList.size() > 0) {
                        userConfigLv.setVisibility(View.VISIBLE);
                        userConfigAdapter = new UserConfigAdapter(SendFeedbackActivity.this, userConfigList);
                        userConfigLv.setAdapter(userConfigAdapter);
                        DisplayUtils.fitListViewHeight(userConfigLv);
                        userConfigAdapter.notifyDataSetChanged();
                    } else {
                        userConfigLv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSubscribed(Call disposable) {

            }
        });
    }

    /**
     * Wires the widgets that exist only in the internal layout: the category list, the handler
     * name search, the problem-appearance radio group, the feedback person field, the
     * recurrent-problem button and the urgency row.
     */
    private void initInternalView() {
        categoryListView = (SubListView) findViewById(R.id.lv_category);
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int location, long l) {
                // A category with children opens CategoryActivity for result 8 and clears the hint
                // and levelId until a leaf comes back; a leaf sets the hint and levelId right away
                // and shows its FAQ list.
                if (adapter != null) {
                    adapter.setChecked(location);
                    adapter.notifyDataSetChanged();
                    Category category = adapter.getItem(location);
                    if (!DisplayUtils.isEmpty(category.getChildren())) {
                        Intent intent = new Intent(mContext, CategoryActivity.class);
                        intent.putExtra("children", (Serializable) category.getChildren());
                        startActivityForResult(intent, 8);
                        etContent.setHint("");
                        levelId = "";
                    } else {
                        etContent.setHint(category.getTips());
                        levelId = category.getLevelId();

                        ArrayList<String> FaqsSubjectList = new ArrayList<>();
                        ArrayList<String> FaqsIdList = new ArrayList<>();
                        // Subjects and ids are collected into two lists at matching indexes,
                        // because updateFaqView pairs them by index.
                        if (category.getAssociatedFaqs() != null && category.getAssociatedFaqs().size() > 0) {
                            for (int i = 0; i < category.getAssociatedFaqs().size(); i++) {
                                FaqsSubjectList.add(category.getAssociatedFaqs().get(i).getFaqSubject());
                                FaqsIdList.add(category.getAssociatedFaqs().get(i).getId());
                            }
                        }
                        // 更新FAQ相关 问题列表
                        updateFaqView(FaqsSubjectList, FaqsIdList);
                    }
                    b_2.a(TAG, "levelId:" + levelId);
                }
            }
        });

        rlHandlePerson = (RelativeLayout) findViewById(R.id.rl_handle_person);
        etHandlePerson = (EditText) findViewById(R.id.et_handle_person);
        etHandlePerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty or blank entry dismisses the popup; any other text starts a search
                // unless the flag marks the change as coming from a popup pick.
                if (editable.toString().trim().isEmpty()) {
                    listPopupWindow.dismiss();
                } else {
                    if (isFinished) {
                        isFinished = false;
                        return;
                    }
                    startSearch(editable.toString());
                }
            }
        });

        // initInternalView is only called when internal feedback is on, so this always picks
        // VISIBLE.
        rlHandlePerson.setVisibility(AiSee.getInternalFeedback() ? View.VISIBLE : View.GONE);

        // 问题是否必现
        wtyProblemSureLayout = (RelativeLayout) findViewById(R.id.wty_problem_sure);
        rbProblemType = (RadioGroup) findViewById(R.id.rb_problem_type);
        rbProblemType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id is read from the group rather than from the listener argument;
                // ids other than the two buttons leave the value unchanged.
                int checkedId = radioGroup.getCheckedRadioButtonId();
                if (checkedId == R.id.rb_problem_sure_yes) {
                    wtyProblemAppearType = "1";
                } else if (checkedId == R.id.rb_problem_sure_no) {
                    wtyProblemAppearType = "2";
                }
                b_2.a(TAG, "fbProblemAppearType:" + fbType);
            }
        });

        // 反馈人企业微信号
        wtyFeedbackPersonRtxLayout = (RelativeLayout) findViewById(R.id.wty_fb_person);
        etFeedbackPersonRtx = (EditText) findViewById(R.id.et_fb_person);

        // 重现脚本问题
        wtyRecurrentProblemResultLayout = (RelativeLayout) findViewById(R.id.wty_recurrent_problem_result);
        btnRecurrentProblem = (Button) findViewById(R.id.btn_recurrent_problem);
        btnRecurrentProblem.setOnClickListener(this);
        tvLogResult = (TextView) findViewById(R.id.tv_log_result);
        tvReplayResult = (TextView) findViewById(R.id.tv_replay_result);

        wtyUrgencyDegreeRl = (RelativeLayout)findViewById(R.id.urgency_degree);
        urgencyDegreeTv = (TextView)findViewById(R.id.urgency_text);
        wtyUrgencyDegreeRl.setOnClickListener(this);
        urgencyDegreeTv.setText(urgencyTextMap.get(urgencyDegree));

        // The four recurrent-problem fields are only shown when recurrent-problem mode and
        // internal feedback are both on, the same pair of flags that gates their checks in
        // submitFeedback.
        if (AiSee.getWtyRecurrentProblem() && AiSee.getInternalFeedback()) {
            wtyRecurrentProblemResultLayout.setVisibility(View.VISIBLE);
            wtyProblemSureLayout.setVisibility(View.VISIBLE);
            wtyFeedbackPersonRtxLayout.setVisibility(View.VISIBLE);
            wtyUrgencyDegreeRl.setVisibility(View.VISIBLE);
        } else {
            wtyRecurrentProblemResultLayout.setVisibility(View.GONE);
            wtyProblemSureLayout.setVisibility(View.GONE);
            wtyFeedbackPersonRtxLayout.setVisibility(View.GONE);
            wtyUrgencyDegreeRl.setVisibility(View.GONE);

        }
    }

    private void initNormalView() {
        tvCategory = (TextView) findViewById(R.id.tv_category_title);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void initViews(Bundle bundle) {
        // The list is created before the adapter so the grid has a backing list from the start;
        // every later add, replace and status change goes through this same list object.
        datas = new ArrayList<>();
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas, this);
        gridViewAddImagesAdapter.setMaxImages(6);
        gridViewAddImagesAdapter.setOnDeleteActionListener(this);
        attachGridView = (CustomGridView) findViewById(R.id.gv_add_pic);
        attachGridView.setAdapter(gridViewAddImagesAdapter);
        attachGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                b_2.a(TAG, "onItemClick position: " + position);
                final Map<String, Object> imgInfo = gridViewAddImagesAdapter.getItem(position);
                // A result of 1 shows a permission hint when the coordinator view exists, any
                // value other than 0 or 1 returns silently, and only 0 lets the tap open the
                // picker or the item.
                int isHavePermission = DeviceUtils.checkPermission(mContext);
                if (isHavePermission != 0 && isHavePermission != 1) {
                    return;
                } else if (isHavePermission == 1) {
                    if (findViewById(R.id.coordinator) != null) {
                        ToastUtils.showPermissionHint(SendFeedbackActivity.this, findViewById(R.id.coordinator));
                    }
                    return;
                }
                // An item whose map is empty opens the media picker; any other item is an
                // attachment and is retried, previewed or played.
                if (imgInfo.size() == 0) {
                    pickMediaFiles();
                } else {
                    String mediaType = (String)imgInfo.get("mediaType");
                    String path = (String) imgInfo.get("path");
                    // 如果发生意外错误重新上传
                    String isfailure = (String) imgInfo.get("uploadstatus");
                    // Only status "2" (failed) takes this branch; items that are uploading or done
                    // fall through to preview or playback.
                    if (isfailure.equals("2")) {
                        // Uploading again: deletions wait for it, as its callbacks write by position.
                        imgInfo.put("uploadstatus", "1");
                        if (mediaType.equals("image")) {
                            uploadImage(path, false, position);
                        } else if (mediaType.equals("video")) {
                            uploadVideo(path, false, position);
                        }
                        return;
                    }
                    // Images open PictureScrawlActivity for result 7 with their position, so the
                    // edited image can replace the same slot; videos are handed to the player.
                    if (mediaType.equals("image")) {
                        previewPicture(position,path);
                    } else if (mediaType.equals("video")) {
                        VideoPlayUtils.playVideo(SendFeedbackActivity.this, path);
                    }

                }
            }
        });

        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        etContent = (EditText) findViewById(R.id.et_content);
        tvWorkCount = (TextView) findViewById(R.id.tv_work_count);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // For example, 25 characters show 375 remaining; longer text shows a negative
                // number.
                tvWorkCount.setText(String.valueOf(MAX_WORD_SIZE - charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                b_2.a(TAG, msg);
            }
        });

        rbQuestionTypeGroup = (RadioGroup) findViewById(R.id.rb_question_type);
        rbQuestionTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int checkedId = radioGroup.getCheckedRadioButtonId();
                if (checkedId == R.id.rb_bug_type) {
                    fbType = "2";
                } else if (checkedId == R.id.rb_suggest_type) {
                    fbType = "1";
                }
                b_2.a(TAG, "fbType:" + fbType);
            }
        });

        initLoadingDialog();

        lvFaqsLayout = (RelativeLayout) findViewById(R.id.faqs_list_layout);
        lvFaqs = (ListView) findViewById(R.id.faqs_lv);
        userConfigLv = (ListView) findViewById(R.id.user_config_lv);

        if (AiSee.getInternalFeedback() && !GlobalConfig.getInstance().isExternalMode()) {
            initInternalView();
            initPop();
        } else {
            initNormalView();
        }
        // Passes in a display callback that loads each url into the given ImageView with Glide and
        // logs failures with the url; both listener methods return false, so Glide still handles
        // the target in its usual way.
        e.n.e.b.b.a.g().a(new e.n.e.b.b.f.a(){

            @Override
            public void displayImage(final Context context, final String url, ImageView imageView) {
                Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.e(TAG, "加载失败--》"+(exception != null ? exception.getMessage() : null)+"\t加载地址-->"+url);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(imageView);
            }
        });
    }

    private void initLoadingDialog() {
        // The dialog can be cancelled by the user; the code below shows and dismisses it around
        // uploads and the submit request.
        loadingDialog = new LoadingDialog.Builder(mContext).setMessage("正在处理...").setCancelable(true).create();
    }

    private void initPop() {
        // The popup is anchored under the handler field and is non-modal, so the user can keep
        // typing while suggestions are shown, and it asks for the input method so the keyboard
        // stays up.
        listPopupWindow = new ListPopupWindow(mContext);
        searchAdapter = new ArrayAdapter(mContext
                , android.R.layout.simple_list_item_1, searchList);
        listPopupWindow.setAdapter(searchAdapter);
        listPopupWindow.setAnchorView(etHandlePerson);
        listPopupWindow.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        listPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        listPopupWindow.setModal(false);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String name = searchList.get(position);
                // The flag must be set before setText, because setText calls the text watcher at
                // once and would otherwise start a new search for the name just picked.
                isFinished = true;
                etHandlePerson.setText(name);
                etHandlePerson.setSelection(name.length());
                listPopupWindow.dismiss();
            }
        });
    }

    /**
     * Pairs subjects with ids by index, so the id list must be at least as long as the subject
     * list; null lists or an empty result hide the FAQ layout.
     */
    private void updateFaqView(ArrayList<String> FaqSubjectList, ArrayList<String> FaqsIdList) {
        final List<AssociatedFaq> faqs = new ArrayList<AssociatedFaq>();
        if (FaqSubjectList != null && FaqsIdList != null) {
            for (int i = 0; i < FaqSubjectList.size(); i++) {
                AssociatedFaq faq = new AssociatedFaq();
                faq.setFaqSubject(FaqSubjectList.get(i));
                faq.setId(FaqsIdList.get(i));
                faqs.add(faq);
            }
            if (faqs.size() > 0) {
                lvFaqsLayout.setVisibility(View.VISIBLE);
                AssociatedFaqsAdapter faqsAdapter = new AssociatedFaqsAdapter(this, faqs);
                lvFaqs.setAdapter(faqsAdapter);

                DisplayUtils.fitListViewHeight(lvFaqs);
                faqsAdapter.notifyDataSetChanged();

                // A tap builds the FAQ page url from the item's id and opens it in
                // AssociateFaqActivity.
                lvFaqs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        String id = faqs.get(position).getId();
                        String url = DisplayUtils.getFaqUrl(getApplicationContext(), id);

                        Intent intent = new Intent(SendFeedbackActivity.this, AssociateFaqActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);

                    }
                });
            } else {
                lvFaqsLayout.setVisibility(View.GONE);
            }
        } else {
            lvFaqsLayout.setVisibility(View.GONE);
        }

    }

    private void getMemberList() {
        ApiClient.getInstance().requestMemberList(mContext, new HttpObserver<HttpResult<List<Member>>>() {
            @Override
            public void onNext(HttpResult<List<Member>> response) {
                super.onNext(response);
                b_2.b(response.toString());
                // Replaces the member list wholesale; a response without data sets it to null, and
                // searches then return nothing.
                memberList = response.getData();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSubscribed(Call disposable) {

            }
        });
    }

    @Override
    public void inject(String info) {
        // Only applies in recurrent-problem internal mode and with non-empty text; the null check
        // covers layouts where the field was never looked up.
        if (AiSee.getWtyRecurrentProblem() && AiSee.getInternalFeedback()) {
            if (!TextUtils.isEmpty(info)) {
                if(etFeedbackPersonRtx!=null){
                    etFeedbackPersonRtx.setText(info);
                }
            }
        }
    }

    //将需要上传的资源添加到对应的GridView中
    public void notifyGridView(String path, String mediaType) {
        // Every new entry starts with status "1" and an empty progress string; it is appended at
        // the end, so callers that add it first pass datas.size() - 1 as its upload position.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("path", path);
        map.put("mediaType", mediaType);
        map.put("uploadstatus", "1");
        map.put("progress", "");
        datas.add(map);
        b_2.a(TAG, "gridViewAddImagesAdapter notifyGridView " + gridViewAddImagesAdapter.getItem(0));
        gridViewAddImagesAdapter.notifyDataSetChanged();
    }

    // 在onActivityResult中回调对应的资源的选择结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        b_2.a(TAG, "onActivityResult:" + resultCode);
        // A cancelled or failed result is ignored for every request code, so no attachment or
        // category changes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        Uri uri = null;
        // 获取选择图片的路径
        switch (requestCode) {
            // Camera-style result: selectedImagePath must already hold the target file; the grid
            // entry is added before the bean, so datas.size() - 1 is the new slot in both lists.
            case 1:
                if (selectedImagePath != null) {
                    notifyGridView(selectedImagePath, "image");
                    MediaFileLocalBean mediaFileLocalBean = new MediaFileLocalBean();
                    mediaFileLocalBean.setLocalPath(selectedImagePath);
                    mediaFileLocalBean.setMediaType("image");
                    mediaBeanList.add(mediaFileLocalBean);
                    uploadImage(selectedImagePath, false, datas.size() - 1);
                }
                break;
            // Gallery result: the URI is turned into a file path, and the attachment is added only
            // if that file exists, otherwise a toast is shown.
            case 2: //相册
                if (data != null) {
                    uri = data.getData();
                }
                if (uri == null) {
                    ToastUtils.show(SendFeedbackActivity.this, "选择文件失败");
                    return;
                }
                selectedImagePath = ImageFileUtils.getPathFromUri(mContext, uri);
                if (selectedImagePath != null) {
                    if (new File(selectedImagePath).exists()) {
                        b_2.a(TAG, "selectedImagePath:" + selectedImagePath);
                        notifyGridView(selectedImagePath, "image");
                        MediaFileLocalBean mediaFileLocalBean = new MediaFileLocalBean();
                        mediaFileLocalBean.setLocalPath(selectedImagePath);
                        mediaFileLocalBean.setMediaType("image");
                        mediaBeanList.add(mediaFileLocalBean);
                        uploadImage(selectedImagePath, false, datas.size() - 1);
                    }else{
                        ToastUtils.show(mContext, "找不到文件");
                    }
                } else {
                    ToastUtils.show(mContext, "选择文件失败");
                }
                break;
            // Annotation result: the edited image replaces the grid entry and the bean at the
            // returned position (0 when the extra is missing) and is uploaded again for that same
            // position.
            case 7://图片标注返回
                if (data != null) {
                    String labled_image = data.getStringExtra("labled_image");
                    int position = data.getIntExtra("position", 0);
                    if (labled_image != null) {
                        replaceGridViewImage(position, labled_image);
                        MediaFileLocalBean mediaFileLocalBean = new MediaFileLocalBean();
                        mediaFileLocalBean.setLocalPath(labled_image);
                        mediaFileLocalBean.setMediaType("image");
                        mediaBeanList.remove(position);
                        mediaBeanList.add(position, mediaFileLocalBean);
                        uploadImage(labled_image, true, position);
                    }
                }
                break;
            // Video result: same flow as the gallery case, but the entry and bean are typed as
            // video and uploaded with uploadVideo.
            case 4: // 视频选取
                if (data != null) {
                    uri = data.getData();
                }
                if (uri == null) {
                    ToastUtils.show(SendFeedbackActivity.this, "选择文件失败");
                    return;
                }
                selectedImagePath = ImageFileUtils.getPathFromUri(mContext, uri);
                b_2.a("selectedImagePath : %s", selectedImagePath);
                if (selectedImagePath != null) {
                    if (new File(selectedImagePath).exists()) {
                        notifyGridView(selectedImagePath, "video");
                        MediaFileLocalBean mediaFileLocalBean = new MediaFileLocalBean();
                        mediaFileLocalBean.setLocalPath(selectedImagePath);
                        mediaFileLocalBean.setMediaType("video");
                        mediaBeanList.add(mediaFileLocalBean);
                        uploadVideo(selectedImagePath, false, datas.size() - 1);
                        b_2.a(TAG, "selectedImagePath:" + selectedImagePath);
                        b_2.a(TAG, "mediaBeanList size:" + mediaBeanList.size());
                    }else{
                        ToastUtils.show(mContext, "找不到文件");
                    }
                } else {
                    ToastUtils.show(mContext, "选择文件失败");
                }
                break;
            // Category result: a returned leaf sets the hint, levelId, FAQ list and category
            // title; no data clears the hint and levelId, so submitting is blocked until a
            // category is chosen again.
            case 8:
                if (data != null) {
                    etContent.setHint(data.getStringExtra("tips"));
                    levelId = data.getStringExtra("levelId");
                    // 更新FAQ相关 问题列表
                    updateFaqView(data.getStringArrayListExtra("associatedFaqsSubject"),
                            data.getStringArrayListExtra("associatedFaqsId"));

                    if (tvCategory != null) {
                        tvCategory.setText(data.getStringExtra("category"));
                    }
                } else {
                    etContent.setHint("");
                    levelId = "";
                }
                break;
            // Multi-pick result from the picker launched with request code 9: each returned path
            // is added on its own through pickMeidaCallback.
            case 9:
                ArrayList<String> mediaPaths = data.getStringArrayListExtra("result");
                b_2.a(TAG, "mediaPaths:"+mediaPaths);

                for (int i = 0; i < mediaPaths.size(); i++) {
                    pickMeidaCallback(mediaPaths.get(i));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds the picker configuration and launches it with request code 9; the callback passed in
     * is empty, and the selected paths are read in case 9 of onActivityResult. One argument is 7
     * minus the grid adapter count, for example 4 when the count is 3.
     */
    private void pickMediaFiles() {
        e.n.e.b.b.g.b_2 imageConfig = e.n.e.b.b.a.f()
                .v(240 * 512)
                .b(true)
                .g(7-gridViewAddImagesAdapter.getCount())
                .h(1)
                .e(R.mipmap.icon_dv_checked)
                .u(R.mipmap.icon_dv_unchecked)
                .m(Color.BLUE)
                .f(4)
                .g(true)
                .a(e.n.e.b.b.h.a.ALL)
                .b("")
                .k(Color.WHITE)
                .l(0)
                .d("资源选择")
                .t(Color.WHITE)
                .s(Color.BLUE)
                .c("确定")
                .r(Color.WHITE)
                .a(getCacheDir().getPath())
                .a(e.n.e.b.b.h.a.ALL)
                .a(true)
                .a();
        e.n.e.b.b.a.a(mContext, imageConfig, new e.n.e.b.b.i.a() {
            @Override
            public void onSelectMedia(List<String> paths) {
            }
        },9);
    }

    /**
     * Adds one picked file by its MIME type: images are compressed on a worker thread and then
     * uploaded, videos are uploaded directly, and unknown types or missing files are skipped. Any
     * exception is swallowed.
     */
    private void pickMeidaCallback(final String mediaPath){

        try {
            // The path is URL-encoded with spaces as %20 so the extension lookup accepts names
            // with spaces or non-ASCII characters; for example "/sdcard/a b.jpg" becomes
            // "%2Fsdcard%2Fa%20b.jpg", whose extension is "jpg" and whose type is "image/jpeg".
            String mimeType = MimeTypeMap.getFileExtensionFromUrl(URLEncoder.encode(mediaPath, "UTF-8").replace("+", "%20"));
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType);
            if (!new File(mediaPath).exists()) {
                ToastUtils.show(mContext, "找不到文件");
                return;
            }
            // Read from the grid adapter count before notifyGridView adds the new entry.
            final int lastIndex = gridViewAddImagesAdapter.getCount() - 1;
            if (TextUtils.isEmpty(mime)) {
                b_2.c("mime is unknown!");
                return;
            }
            if (mime.contains("image")) {
                notifyGridView(mediaPath, "image");
                MediaFileLocalBean mediaFileLocalBean = new MediaFileLocalBean();
                mediaFileLocalBean.setLocalPath(mediaPath);
                mediaFileLocalBean.setMediaType("image");
                mediaBeanList.add(mediaFileLocalBean);
                // Compression runs off the main thread, which is why uploadImage shows its loading
                // dialog through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String zipImagePath = BitmapUtils.compress(mediaPath, mContext, 10);

                        uploadImage(zipImagePath, false, lastIndex);
                    }
                }).start();

            } else if (mime.contains("video")) {
                notifyGridView(mediaPath, "video");
                MediaFileLocalBean mediaFileLocalBean = new MediaFileLocalBean();
                mediaFileLocalBean.setLocalPath(mediaPath);
                mediaFileLocalBean.setMediaType("video");
                mediaBeanList.add(mediaFileLocalBean);
                uploadVideo(mediaPath, false, lastIndex);
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Result of permission request 6: if the first permission was granted the picker
            // opens, otherwise the denied tip is shown; grantResults must not be empty.
            case 6:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickMediaFiles();
                } else {
                    PermissionUtils.showPermissionDeniedTip(this);
                }
                break;
        }
    }

    //重新绘制手动编辑后的缩略图
    private void replaceGridViewImage(int index, String path) {
        // The replacement entry starts again at status "1", so submit waits until the new upload
        // for this slot finishes.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("path", path);
        map.put("mediaType", "image");
        map.put("uploadstatus", "1");
        map.put("progress", "");
        datas.remove(index);
        datas.add(index, map);
        gridViewAddImagesAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the slot position along so the result for request 7 can replace the same entry.
     */
    private void previewPicture(int position, String path) {
        Intent intent = new Intent(mContext, PictureScrawlActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("filePath", path);
        startActivityForResult(intent,  7);
    }

    //图片选择删除操作的监听
    @Override
    public void onDelete(int position, Map<String, Object> map) {
        // An entry without a media type is not an attachment and changes nothing; otherwise the
        // bean at the same position is removed so mediaBeanList stays aligned with the grid.
        if (map != null) {
            String mediaType = (String) map.get("mediaType");
            b_2.a(TAG, "delete index is " + position);
            if (TextUtils.isEmpty(mediaType)) {
                b_2.b(TAG, "delete unexpected type item");
                return;
            }
            if (position < mediaBeanList.size()) {
                mediaBeanList.remove(position);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The category row opens CategoryActivity with the full category list, and the chosen leaf
        // comes back through result 8.
        if (view.getId() == R.id.rl_belong_to_category) {
            Intent intent = new Intent(mContext, CategoryActivity.class);
            intent.putExtra("children", (Serializable) categoryList);
            startActivityForResult(intent, 8);
        } else if (view.getId() == R.id.btn_submit) {
            submitFeedback();
        } else if (view.getId() == R.id.btn_recurrent_problem) {// 复现问题
            // Broadcasts the start of recurrent-problem capture and closes this screen without
            // submitting.
            Intent intent = new Intent("com.tencent.aisee.wty.rp.start.out");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();//finish表示关闭界面
        } else if(view.getId()==R.id.urgency_degree){
            // The dialog opens with the current urgency key, and its callback stores the new key
            // and its label.
            urgencyDialog = new UrgencySelectDialog();
            Bundle args = new Bundle();
            args.putString("urgency_key",urgencyDegree);
            urgencyDialog.setArguments(args);
            urgencyDialog.setCallback(new UrgencySelectDialog.UrgencySelectCallback() {
                @Override
                public void onUrgencyDegreeSelect(String key) {
                    urgencyDegree = key;
                    urgencyDegreeTv.setText(urgencyTextMap.get(key));
                    urgencyDialog = null;
                }
            });
            urgencyDialog.show(getSupportFragmentManager(),"");
        }
    }

    /**
     * Filters member names on a worker thread, then swaps the results into searchList and sends
     * message 0 on the main thread to show the popup.
     */
    private void startSearch(final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> result = new ArrayList<>();
                if (memberList != null && memberList.size() > 0) {
                    for (int i = 0; i < memberList.size(); i++) {
                        Member member = memberList.get(i);
                        // A case-sensitive substring match: typing "an" matches "Bran" but not
                        // "AN".
                        if (member.getName().startsWith(name) || member.getName().contains(name)) {
                            result.add(member.getName());
                        }
                    }
                }
                // searchList backs the adapter, so it is only changed on the handler's thread; the
                // message is sent from there so the popup opens after the list has been updated.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        searchList.clear();
                        searchList.addAll(result);
                        handler.sendEmptyMessage(0);
                    }
                });
            }
        }).start();
    }

    private void showSearchResult() {
        searchAdapter.notifyDataSetChanged();
        listPopupWindow.show();
    }

    /**
     * Runs the checks in a fixed order and shows only the first failure: category, type,
     * recurrent-problem fields, required user config, content, then pending uploads. Only when all
     * pass is the request built and sent or cached.
     */
    private void submitFeedback() {
        if (validateLevelIdError(levelId)) {
            ToastUtils.show(this, "请选择反馈分类");
        } else if (validateFeedbackTypeError(fbType)) {
            ToastUtils.show(this, "请选择反馈类型");
        } else if (AiSee.getWtyRecurrentProblem() && AiSee.getInternalFeedback() && validateFeedbackProblemAppearType(wtyProblemAppearType)) {
            ToastUtils.show(this, "请选择问题是否必现");
        } else if (AiSee.getWtyRecurrentProblem() && AiSee.getInternalFeedback() && validateFeedbackPersonRtx(etFeedbackPersonRtx.getText().toString())) {
            ToastUtils.show(this, "请输入您的企业微信");
        }else if(userConfigAdapter!=null&&!userConfigAdapter.isAllUserConfigsInputs()){
            ToastUtils.show(this, "请输入必填选项");
        }else if (validateMsgError(msg = etContent.getText().toString())) {
            ToastUtils.show(this, "请填写反馈内容");
        } else if (gridViewAddImagesAdapter.checkMediaUploading()) {
            ToastUtils.show(this, "图片或视频未上传完");
        } else {
            FeedbackRequestBody requestBody = new FeedbackRequestBody();
            // For example, content "crash on start" with handler "lee" is sent as "crash on
            // start@lee".
            if (etHandlePerson != null && !TextUtils.isEmpty(etHandlePerson.getText().toString())) {
                msg += "@" + etHandlePerson.getText().toString();
            }
            requestBody.setMessage(msg);
            requestBody.setLevelId(levelId);
            // The occurrence time is the submit moment in epoch milliseconds, sent as a string.
            requestBody.setOccurrenceTime(String.valueOf(System.currentTimeMillis()));
            requestBody.setPartId(partId);
            requestBody.setFbType(fbType);
            requestBody.setCustom(getCustomProperties());

            List<VideFileUploadBean> vedioList = new ArrayList<VideFileUploadBean>();
            imgs.clear();
            // Walks the beans in order: videos give an id and URL pair, images give a URL, so each
            // list keeps the order in which the attachments were added.
            final int mediaListLength = mediaBeanList.size();
            for (int i = 0; i < mediaListLength; i++) {
                VideFileUploadBean bean = new VideFileUploadBean();
                if (mediaBeanList.get(i).getMediaType().equals("video")) {
                    bean.setVideoId(mediaBeanList.get(i).getFileId());
                    bean.setUrl(mediaBeanList.get(i).getCdnUrl());
                    vedioList.add(bean);
                } else if (mediaBeanList.get(i).getMediaType().equals("image")) {
                    imgs.add(mediaBeanList.get(i).getCdnUrl());
                }
            }

            //写入图片或者视频
            requestBody.setImg(imgs);
            requestBody.setVideos(vedioList);

            // The loop covers every adapter item except the last; for example, with a count of 4
            // it checks items 0 to 2.
            final int length = gridViewAddImagesAdapter.getCount() - 1;
            uploadIndexes.clear();
            for (int i = 0; i < length; i++) {
                String type = (String) gridViewAddImagesAdapter.getItem(i).get("mediaType");
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("image")) {
                        uploadIndexes.add(0);
                    } else if (type.equals("video")) {
                        uploadIndexes.add(1);
                    }
                }
            }
            requestBody.setUploadIndexes(uploadIndexes);
            // 无网时缓存反馈内容
            if (!NetworkUtils.isNetworkConnected(mContext)) {
                String toastMsg = FileCacheUtils.saveObject(mContext, requestBody, "cache_feedback.txt") ? "Save cache_feedback.txt success" : "Save cache_feedback.txt failure";
                b_2.d(toastMsg);
                Intent intent = new Intent(mContext, ResultActivity.class);

                intent.putExtra("fid", "");
                startActivity(intent);

                finish();
                return;
            }
            // Shown while the request runs and dismissed by both onError and onNext.
            loadingDialog.show();

            ApiClient.getInstance().sendFeedback(this, requestBody, new HttpObserver<ResponseBody>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSubscribed(Call disposable) {

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loadingDialog.dismiss();
                    ToastUtils.show(mContext, "提交失败，请重试");
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    super.onNext(responseBody);
                    loadingDialog.dismiss();
                    // A null body returns after the dialog is dismissed, with no toast and no
                    // navigation.
                    if (responseBody == null) {
                        return;
                    }
                    try {
                        String bodyInfo = responseBody.string();
                        // A success with a feedback id calls the registered listener once and
                        // unregisters it, sends the done broadcast in recurrent-problem internal
                        // mode, then opens the result page; a success without an id shows the
                        // repeat-submission toast.
                        if (ResponseChecker.isSuccess(bodyInfo)) {
                            if (!TextUtils.isEmpty(ResponseChecker.getFeedbackId(bodyInfo))) {
                                String fid = ResponseChecker.getFeedbackId(bodyInfo);
                                if (AiSee.getInstance().getSendFeedbackListener() != null) {
                                    CallbackData data = new CallbackData();
                                    data.setId(fid);
                                    AiSee.getInstance().getSendFeedbackListener().callback(data);
                                    AiSee.getInstance().unRegisterSendFeedbackListener();
                                }
                                if (AiSee.getWtyRecurrentProblem() && AiSee.getInternalFeedback()) {
                                    // Carries the id, appearance type, shake flag, person,
                                    // urgency, handler name and product id out to the
                                    // recurrent-problem side.
                                    Intent wtyFbDoneIntent = new Intent("com.tencent.aisee.wty.fd.done.out");
                                    wtyFbDoneIntent.putExtra("wty_feedback_id", fid);
                                    wtyFbDoneIntent.putExtra("wty_feedback_problem_appear_type", wtyProblemAppearType);
                                    wtyFbDoneIntent.putExtra("wty_from_shake_recurrent_problem", isFromShakeRecurrentProblem);
                                    wtyFbDoneIntent.putExtra("wty_feedback_person_rtx", etFeedbackPersonRtx.getText().toString());
                                    wtyFbDoneIntent.putExtra("wty_urgency_degree",urgencyDegree);
                                    wtyFbDoneIntent.putExtra("wty_problem_handler", etHandlePerson.getText().toString());
                                    wtyFbDoneIntent.putExtra("wty_as_product_id", GlobalConfig.getInstance().getProductId());
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(wtyFbDoneIntent);
                                }
                                Intent intent = new Intent(mContext, ResultActivity.class);
                                intent.putExtra("fid", fid);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtils.show(mContext, "请勿重复提交");
                            }
                        } else {
                            loadingDialog.dismiss();
                            ToastUtils.show(mContext, "提交失败，请重试");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Each check returns true when its input is null or empty, which submitFeedback treats as an
     * error.
     */
    private boolean validateLevelIdError(String levelId) {
        return TextUtils.isEmpty(levelId);
    }

    private boolean validateFeedbackTypeError(String fbType) {
        return TextUtils.isEmpty(fbType);
    }

    private boolean validateMsgError(String msg) {
        return TextUtils.isEmpty(msg);
    }

    private boolean validateFeedbackProblemAppearType(String wtyProblemAppearType) {
        return TextUtils.isEmpty(wtyProblemAppearType);
    }

    private boolean validateFeedbackPersonRtx(String feedbackPersonRtx) {
        return TextUtils.isEmpty(feedbackPersonRtx);
    }



    /**
     * Builds the JSON custom field. It returns "" when no custom properties are configured and no
     * user config entries are loaded. Otherwise it adds the aisee_version entry and each user
     * config entry whose name and value are both non-empty to the map from GlobalConfig, or to a
     * new map if none is configured, and serialises that map.
     */
    private String getCustomProperties() {
        // For example, configured properties {"env":"test"} and one user config entry named "room"
        // with placeholder "3" serialise to a JSON object holding env, aisee_version and room, in
        // whatever order the HashMap iterates.
        Map<String, String> customPropertiesMap = GlobalConfig.getInstance().getCustomProperties();
        if (customPropertiesMap == null) {
            if (userConfigAdapter == null || userConfigAdapter.getCount() == 0) {
                return "";
            }
            customPropertiesMap = new HashMap<>();
        }
        customPropertiesMap.put("aisee_version", "1.7.7");
        if (userConfigAdapter != null && userConfigAdapter.getCount() > 0) {
            for (int i = 0; i < userConfigAdapter.getCount(); i++) {
                UserConfigData userConfigData = userConfigAdapter.getItem(i);
                String key = userConfigData.getAttr().getName();
                String value = userConfigData.getAttr().getPlaceholder();
                if(!TextUtils.isEmpty(key)&&!TextUtils.isEmpty(value)){
                    customPropertiesMap.put(key,value);
                }
            }
        }
        Gson gson = new Gson();
        return gson.toJson(customPropertiesMap);
    }

    /**
     * Starts an image upload and returns its observer; position is the slot in both datas and
     * mediaBeanList that the callbacks update, and both isFix branches store the URL the same way.
     */
    private FileUploadObserver<ResponseBody> uploadImage(final String selectedImagePath, final boolean isFix, final int position) {
        FileUploadObserver<ResponseBody> uploadObserver = new FileUploadObserver<ResponseBody>() {
            @Override
            public void onProgress(int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 图片上传的进度
                    }
                });
            }

            @Override
            public void onUploadSuccess(ResponseBody responseBody) {
                try {
                    String bodyInfo = responseBody.string();
                    if (ResponseChecker.isSuccess(bodyInfo)) {
                        String cdnUrl = ResponseChecker.getImageCdnUrl(bodyInfo);
                        // An empty CDN URL returns without touching the slot, so its status stays
                        // as it was.
                        if (TextUtils.isEmpty(cdnUrl)) {
                            return;
                        }
                        b_2.a(TAG, "cdnUrl:" + cdnUrl+"position: "+position);
                        // The position is checked against the bean list before indexing, since
                        // deletes can shrink it while the upload runs.
                        if(position>=mediaBeanList.size()){
                            return;
                        }
                        if(isFix){
                            mediaBeanList.get(position).setCdnUrl(cdnUrl);
                        }else{
                            mediaBeanList.get(position).setCdnUrl(cdnUrl);
                        }
                        datas.get(position).put("uploadstatus", "0");
                        gridViewAddImagesAdapter.notifyDataSetChanged();
                    } else {
                        // An error code of 512602 shows the size-limit toast; every failed
                        // response then marks the slot "2" so a tap retries it.
                        if (ResponseChecker.getErrorCode(bodyInfo) == 512602) {
                            ToastUtils.show(mContext, "上传文件大小超过限制");
                        }
                        if(position>=datas.size()){
                            return;
                        }
                        Map<String, Object> map = datas.get(position);
                        map.put("uploadstatus", "2");
                        gridViewAddImagesAdapter.notifyDataSetChanged();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadFail(Throwable e) {
                if(position>=datas.size()){
                    return;
                }
                Map<String, Object> map = datas.get(position);
                map.put("uploadstatus", "2");
                gridViewAddImagesAdapter.notifyDataSetChanged();
                // The dialog is dismissed only when no attachment is still uploading, so parallel
                // uploads keep it up until the last one ends.
                if (!gridViewAddImagesAdapter.checkMediaUploading()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (!gridViewAddImagesAdapter.checkMediaUploading()) {
                    loadingDialog.dismiss();
                }
            }

        };
        // The dialog is shown through runOnUiThread because pickMeidaCallback calls this method
        // from a worker thread; an empty path starts no upload and returns an observer that is
        // never subscribed.
        if (!TextUtils.isEmpty(selectedImagePath)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
            });
            ApiClient.getInstance().uploadImage(new File(selectedImagePath), uploadObserver);
        }
        return uploadObserver;
    }

    /**
     * Same flow as uploadImage, but a success must carry both a file id and a CDN URL. Every
     * caller runs on the main thread, so the dialog is shown directly.
     */
    private FileUploadObserver<ResponseBody> uploadVideo(final String selectedVideoPath, boolean isFix, final int position) {
        b_2.a(TAG, "uploadVideo" + " selectedVideoPath: " + selectedVideoPath +" position: "+position);
        FileUploadObserver<ResponseBody> uploadObserver = new FileUploadObserver<ResponseBody>() {
            @Override
            public void onProgress(int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 上传的进度
                    }
                });
            }

            @Override
            public void onUploadSuccess(ResponseBody responseBody) {
                try {
                    String bodyInfo = responseBody.string();
                    if (ResponseChecker.isSuccess(bodyInfo)) {
                        String cdnUrl = ResponseChecker.getVideoCdnUrl(bodyInfo);
                        String fileId = ResponseChecker.getVideoFileId(bodyInfo);
                        b_2.a(TAG, "video fileId:" + fileId);
                        b_2.a(TAG, "video cdnUrl:" + cdnUrl);

                        if(position>=mediaBeanList.size()){
                            return;
                        }

                        // A success without a file id or URL marks the slot "2", the same as a
                        // failed upload, so it can be retried by tapping it.
                        if (TextUtils.isEmpty(fileId) || TextUtils.isEmpty(cdnUrl)) {
                            Map<String, Object> map = datas.get(position);
                            map.put("uploadstatus", "2");
                            gridViewAddImagesAdapter.notifyDataSetChanged();
                            return;
                        }
                        mediaBeanList.get(position).setCdnUrl(cdnUrl);
                        mediaBeanList.get(position).setFileId(fileId);
                        datas.get(position).put("uploadstatus", "0");
                        gridViewAddImagesAdapter.notifyDataSetChanged();
                    } else {
                        // An error code of 512602 shows the size-limit toast before the slot is
                        // marked as failed.
                        if (ResponseChecker.getErrorCode(bodyInfo) == 512602) {
                            ToastUtils.show(mContext, "上传文件大小超过限制");
                        }
                        if(position>=datas.size()){
                            return;
                        }
                        Map<String, Object> map = datas.get(position);
                        map.put("uploadstatus", "2");
                        gridViewAddImagesAdapter.notifyDataSetChanged();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onUploadFail(Throwable e) {
                b_2.a(TAG, "onUploadFail");
                if(position>=datas.size()){
                    b_2.b(TAG, "onUploadFail encount error position overdue");
                    return;
                }
                Map<String, Object> map = datas.get(position);
                map.put("uploadstatus", "2");
                gridViewAddImagesAdapter.notifyDataSetChanged();
                // As with images, the dialog stays up while any other attachment is still
                // uploading.
                if (!gridViewAddImagesAdapter.checkMediaUploading()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onComplete() {
                b_2.a(TAG, "onComplete");
                if (!gridViewAddImagesAdapter.checkMediaUploading()) {
                    loadingDialog.dismiss();
                }
                super.onComplete();

            }

        };
        if (!TextUtils.isEmpty(selectedVideoPath)) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            ApiClient.getInstance().uploadVideo(new File(selectedVideoPath), uploadObserver);
        }
        return uploadObserver;
    }

}
