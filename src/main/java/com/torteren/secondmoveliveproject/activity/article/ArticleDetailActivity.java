package com.torteren.secondmoveliveproject.activity.article;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** An article's page, opened with "article_index", "article_id" and "article_data" (DynamicBean). */
public class ArticleDetailActivity extends PlainActivity {
}
