/*
 * Exercises DocApiGenerate against the UserController fixture, checking rendered page text and a
 * locally written error-code file. Each test builds its own config, so no state is shared between
 * them.
 */
package com.ralnodor.doc.generate;

import com.ralnodor.doc.config.DocLanguage;
import com.ralnodor.doc.entity.*;
import com.thoughtworks.qdox.JavaProjectBuilder;
import org.junit.Test;

import java.io.File;
import java.nio.file.*;
import java.util.Collections;

import static org.junit.Assert.*;

public class DocApiGenerateTest {

    private ApiConfig config(String methodName) {
        ApiConfig config = new ApiConfig();
        config.setSourceCodePath(new SourceCodePath());
        // A relative path, resolved against the working directory the tests run from.
        config.getSourceCodePath().setPath("src/test/resources");
        config.setServerUrl("http://localhost");
        config.setControllerName("UserController");
        config.setMethodName(methodName);
        return config;
    }

    @Test
    public void documentsEveryControllerAndErrorCodes() throws Exception {
        // A null method name keeps every method of UserController.
        ApiConfig config = config(null);
        config.setIsOpenLocal(true);
        // A fresh temporary directory supplies the outPath that local output requires.
        config.setOutPath(Files.createTempDirectory("doc").toString());
        config.setErrorCodes(Collections.singletonMap("1001", "no user"));
        String page = DocApiGenerate.generateDocApi(config).get(0).getPageContent();
        // POST comes from method = RequestMethod.POST, and the URL joins serverUrl, /user and
        // /save.
        assertTrue(page.contains("POST http://localhost/user/save") && page.contains("| id | Long |"));
        assertTrue(Files.readAllLines(Paths.get(config.getOutPath(), "ErrorCodeList.md")).contains("| 1001 | no user |"));
    }

    @Test
    public void documentsOneMethod() {
        // Filtering to "get" drops save, so that word must be absent from the page.
        String page = DocApiGenerate.generateDocApi(config("get")).get(0).getPageContent();
        assertTrue(page.contains("GET http://localhost/user/get") && !page.contains("save"));
    }

    @Test
    public void pluginReadsTheCallersBuilderInEnglish() {
        JavaProjectBuilder builder = new JavaProjectBuilder();
        builder.addSourceTree(new File("src/test/resources"));
        // No serverUrl is set here, so URLs begin at the class mapping /user.
        ApiConfig config = new ApiConfig();
        config.setControllerName("UserController");
        config.setLanguage(DocLanguage.ENGLISH);
        config.setErrorUrl("/errors");
        String page = DocApiGenerate.generateApiPlugin(config, builder).get(0).getPageContent();
        assertTrue(page.contains("| Name | Type |") && page.contains("/user/save") && page.contains("(/errors)"));
    }
}
