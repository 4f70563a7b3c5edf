package com.tencent.aisee.activity;

/**
 * A question's answer page (the "url" extra), opened from the questions that a category lists.
 */
public class AssociateFaqActivity extends WebViewBrowser {
}
