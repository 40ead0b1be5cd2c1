package com.ralvilia.app.ui.news;

/**
 * The page behind a news feed banner ad. Like ActivityWeb it shows the page of the "url" extra
 * with the back header.
 */
public class AdWeb extends ActivityWeb {
}
