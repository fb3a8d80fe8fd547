package com.valrira.psmt.activity;

/**
 * Shows a page bundled in the app's assets: AboutCJKTActivity opens it offline with "jump_url"
 * file:///android_asset/... and "title", the same extras WebDisActivity reads and loads.
 */
public class LoadAssetHtmlActivity extends WebDisActivity {
}
