/*
 * Mutable settings with Lombok accessors, shared by source scanning, filtering, rendering and
 * local file writing.
 */
package com.ralnodor.doc.entity;

import com.ralnodor.doc.config.DocLanguage;
import lombok.Data;

import java.util.Map;

@Data
public class ApiConfig {
    private String controllerName;
    private String methodName;
    private SourceCodePath sourceCodePath;
    private DocLanguage language;
    private Boolean adoc;
    /**
     * A null value counts as off; true needs outPath, enforced by checkAndInit.
     */
    private Boolean isOpenLocal;
    private String outPath;
    private String serverUrl;
    private String folder;
    private String errorUrl;
    private Map<String, String> requestHeaders;
    private Map<String, String> customResponseFields;
    private Map<String, String> errorCodes;
}
