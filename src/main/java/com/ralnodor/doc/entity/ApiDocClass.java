/*
 * Immutable scan result for one controller: simple name, comment, mapped methods.
 */
package com.ralnodor.doc.entity;

import lombok.Value;

import java.util.List;

@Value
public class ApiDocClass {
    String name;
    String comment;
    List<ApiDocMethod> methods;
}
