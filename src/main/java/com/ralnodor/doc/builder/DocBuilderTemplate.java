/*
 * Renders API documentation pages with Beetl templates and, when local output is on, also writes
 * them to disk. buildSingleControllerApi collects controller data through SourceBuilder, narrows
 * it to one controller and optionally one method, then hands it to buildApiDocNew. buildApiDocNew
 * renders each class, writes it locally, and returns one ShowDocModel per class. checkAndInit
 * rejects a config that turns local output on without the outPath that writeLocal resolves.
 */
package com.ralnodor.doc.builder;

import com.ralnodor.doc.entity.*;
import com.ralnodor.doc.showdoc.ShowDocModel;
import com.ralnodor.doc.utils.StringUtil;
import com.thoughtworks.qdox.JavaProjectBuilder;
import lombok.SneakyThrows;
import org.beetl.core.GroupTemplate;
import org.beetl.core.Template;

import java.nio.file.*;
import java.util.*;

public class DocBuilderTemplate {

    /**
     * A single GroupTemplate is shared by every render call in this builder.
     */
    private final GroupTemplate groupTemplate = new GroupTemplate();

    public void checkAndInit(ApiConfig apiConfig) {
        // Boolean.TRUE.equals treats a null isOpenLocal as off, and StringUtil counts a
        // whitespace-only outPath as missing.
        if (Boolean.TRUE.equals(apiConfig.getIsOpenLocal()) && StringUtil.isEmpty(apiConfig.getOutPath())) {
            throw new IllegalArgumentException("isOpenLocal needs an outPath");
        }
    }

    public List<ShowDocModel> buildApiDocNew(List<ApiDocClass> apiDocList, ApiConfig apiConfig,
            String template, String fileExtension) {
        List<ShowDocModel> pages = new ArrayList<>();
        for (ApiDocClass apiDocClass : apiDocList) {
            String content = render(template, apiConfig, apiDocClass);
            // The file name is the class name plus the extension, e.g. "UserController" + ".md"
            // gives UserController.md; a write failure stops the loop before the page is added.
            writeLocal(apiConfig, apiDocClass.getName() + fileExtension, content);
            pages.add(new ShowDocModel(apiConfig.getFolder(), apiDocClass.getName(), content));
        }
        return pages;
    }

    public List<ShowDocModel> buildSingleControllerApi(ApiMakeParam apiMakeParam, JavaProjectBuilder javaProjectBuilder) {
        List<ApiDocClass> apiDocList = new SourceBuilder(apiMakeParam, javaProjectBuilder)
                .getControllerApiData(apiMakeParam.getServerUrl());
        // Keeps only classes whose simple name equals controllerName; a null controllerName
        // matches nothing, leaving an empty list.
        apiDocList.removeIf(apiDocClass -> !apiDocClass.getName().equals(apiMakeParam.getControllerName()));
        String methodName = apiMakeParam.getMethodName();
        // A null or blank methodName keeps every method; otherwise only exact name matches
        // survive, e.g. "get" keeps get and drops save.
        apiDocList.forEach(apiDocClass -> apiDocClass.getMethods()
                .removeIf(method -> !StringUtil.isEmpty(methodName) && !method.getName().equals(methodName)));
        // apiMakeParam serves as the config too, since ApiMakeParam extends ApiConfig.
        return buildApiDocNew(apiDocList, apiMakeParam, apiMakeParam.getTemplate(), apiMakeParam.getFileExtension());
    }

    public void buildErrorCodeDoc(Map<String, String> errorCodes, ApiConfig apiConfig, String template, String fileName) {
        // A null or empty map renders and writes nothing.
        if (errorCodes != null && !errorCodes.isEmpty()) {
            writeLocal(apiConfig, fileName, render(template, apiConfig, errorCodes));
        }
    }

    private String render(String template, ApiConfig apiConfig, Object data) {
        Template tpl = groupTemplate.getTemplate(template);
        // Templates see the settings as "config" and the payload as "data".
        tpl.binding("config", apiConfig);
        tpl.binding("data", data);
        return tpl.render();
    }

    /**
     * SneakyThrows lets an IOException from directory creation or writing escape unchecked.
     */
    @SneakyThrows
    private void writeLocal(ApiConfig apiConfig, String fileName, String content) {
        if (Boolean.TRUE.equals(apiConfig.getIsOpenLocal())) {
            // createDirectories makes any missing parents and returns the path; the content is
            // written as one line, replacing an existing file.
            Files.write(Files.createDirectories(Paths.get(apiConfig.getOutPath())).resolve(fileName),
                    Collections.singleton(content));
        }
    }
}
