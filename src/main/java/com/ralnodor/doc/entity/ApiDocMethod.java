/*
 * Immutable description of one endpoint: derived verb, full URL, and QDox parameters.
 */
package com.ralnodor.doc.entity;

import com.thoughtworks.qdox.model.JavaParameter;
import lombok.Value;

import java.util.List;

@Value
public class ApiDocMethod {
    String name;
    String comment;
    String httpMethod;
    String url;
    List<JavaParameter> params;
}
