/*
 * One rendered page: config folder as category, class name as title.
 */
package com.ralnodor.doc.showdoc;

import lombok.Value;

@Value
public class ShowDocModel {
    String catName;
    String pageTitle;
    String pageContent;
}
