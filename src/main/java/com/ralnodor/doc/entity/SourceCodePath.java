/*
 * Holds the root directory SourceBuilder adds as a QDox source tree.
 */
package com.ralnodor.doc.entity;

import lombok.Data;

@Data
public class SourceCodePath {
    private String path;
}
