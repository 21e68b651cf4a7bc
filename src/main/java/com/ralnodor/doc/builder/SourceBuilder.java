/*
 * Scans Java sources with QDox and turns each controller class into an ApiDocClass listing its
 * mapped methods with HTTP verb and full URL. Annotations are matched by the end of their simple
 * type name, so "Controller" also matches RestController and "Mapping" matches GetMapping or
 * RequestMapping.
 */
package com.ralnodor.doc.builder;

import com.ralnodor.doc.entity.*;
import com.thoughtworks.qdox.JavaProjectBuilder;
import com.thoughtworks.qdox.model.*;

import java.io.File;
import java.util.*;

public class SourceBuilder {

    /**
     * Either the caller's builder or one built here over the configured source directory.
     */
    private final JavaProjectBuilder javaProjectBuilder;

    public SourceBuilder(ApiConfig apiConfig, JavaProjectBuilder javaProjectBuilder) {
        // apiConfig is read only in this branch, so a caller-supplied builder needs no
        // sourceCodePath.
        if (javaProjectBuilder == null) {
            javaProjectBuilder = new JavaProjectBuilder();
            javaProjectBuilder.addSourceTree(new File(apiConfig.getSourceCodePath().getPath()));
        }
        this.javaProjectBuilder = javaProjectBuilder;
    }

    public List<ApiDocClass> getControllerApiData(String serverUrl) {
        List<ApiDocClass> apiDocList = new ArrayList<>();
        for (JavaClass javaClass : javaProjectBuilder.getClasses()) {
            if (findAnnotation(javaClass, "Controller") == null) {
                continue;
            }
            String baseUrl = Objects.toString(serverUrl, "") + mappingValue(findAnnotation(javaClass, "RequestMapping"));
            List<ApiDocMethod> methods = new ArrayList<>();
            for (JavaMethod method : javaClass.getMethods()) {
                // Only the first Mapping-suffixed annotation counts; methods without one are left
                // out.
                JavaAnnotation mapping = findAnnotation(method, "Mapping");
                if (mapping != null) {
                    // The verb is the method attribute if present, else the annotation name; the
                    // regex strips up to the last dot and the word Mapping, so RequestMethod.POST
                    // gives POST, GetMapping gives GET, and a bare RequestMapping gives REQUEST.
                    String httpMethod = Objects.toString(mapping.getNamedParameter("method"), mapping.getType().getName())
                            .replaceAll(".*\\.|Mapping", "").toUpperCase();
                    methods.add(new ApiDocMethod(method.getName(), Objects.toString(method.getComment(), method.getName()),
                            httpMethod, baseUrl + mappingValue(mapping), method.getParameters()));
                }
            }
            apiDocList.add(new ApiDocClass(javaClass.getName(), javaClass.getComment(), methods));
        }
        return apiDocList;
    }

    /**
     * Returns the first annotation whose simple type name ends with the suffix, or null.
     */
    private static JavaAnnotation findAnnotation(JavaAnnotatedElement element, String suffix) {
        return element.getAnnotations().stream()
                .filter(annotation -> annotation.getType().getName().endsWith(suffix)).findFirst().orElse(null);
    }

    private static String mappingValue(JavaAnnotation mapping) {
        // Only the "value" attribute is read; a missing annotation or value yields "", and quotes
        // around the source literal are removed.
        Object value = mapping == null ? null : mapping.getNamedParameter("value");
        return value == null ? "" : value.toString().replace("\"", "");
    }
}
