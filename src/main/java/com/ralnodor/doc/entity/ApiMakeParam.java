/*
 * ApiConfig extended with the template and file extension for rendering.
 */
package com.ralnodor.doc.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiMakeParam extends ApiConfig {
    private String fileExtension;
    private String template;
}
