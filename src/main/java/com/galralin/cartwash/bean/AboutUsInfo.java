package com.galralin.cartwash.bean;

/**
 * Element of the about-us list (ApiService.executePostAboutUsInfo). No screen reads a field yet.
 */
public class AboutUsInfo {
}
