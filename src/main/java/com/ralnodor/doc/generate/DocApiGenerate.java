/*
 * Turns an ApiConfig into a list of ShowDocModel pages, either for one controller method or for
 * every controller found. generateDocApi takes the single path only when both a controller name
 * and a method name are set; otherwise it takes the many path. Both paths write defaults into the
 * caller's config itself (source path "src/main/java", Chinese language) and run
 * DocBuilderTemplate.checkAndInit before building. The single path copies config fields into an
 * ApiMakeParam. The many path first gathers ApiDocClass data through SourceBuilder and writes an
 * error-code page.
 */
package com.ralnodor.doc.generate;

import com.ralnodor.doc.builder.DocBuilderTemplate;
import com.ralnodor.doc.builder.SourceBuilder;
import com.ralnodor.doc.config.DocLanguage;
import com.ralnodor.doc.entity.ApiConfig;
import com.ralnodor.doc.entity.ApiDocClass;
import com.ralnodor.doc.entity.ApiMakeParam;
import com.ralnodor.doc.entity.SourceCodePath;
import com.ralnodor.doc.showdoc.ShowDocModel;
import com.ralnodor.doc.utils.StringUtil;
import com.thoughtworks.qdox.JavaProjectBuilder;

import java.util.List;

public class DocApiGenerate {



    /**
     * 生成api文档
     * 此方法可以生成单个方法的Api或者全部controller的Api
     *
     */
    public static List<ShowDocModel> generateDocApi(ApiConfig apiConfig) {

        // For example, a method name of "list" with an empty controller name goes to the many
        // path, so every controller is documented. Both calls pass a null JavaProjectBuilder.
        if (!StringUtil.isEmpty(apiConfig.getMethodName())
                && !StringUtil.isEmpty(apiConfig.getControllerName())) {
            return generateOneApiUtil(apiConfig, null);
        } else {
            return generateManyApiUtil(apiConfig, null);
        }
    }

    /**
     * 生成单个controller api 文档
     * 可以直接传入已构建的 JavaProjectBuilder
     */
    public static List<ShowDocModel> generateApiPlugin(ApiConfig apiConfig, JavaProjectBuilder javaProjectBuilder) {
        // Unlike generateDocApi, this does not check the controller and method names, and it hands
        // the caller's builder through.
        return generateOneApiUtil(apiConfig, javaProjectBuilder);
    }

    /**
     * 生成单个类的api
     */
    public static List<ShowDocModel> generateOneApiUtil(ApiConfig apiConfig, JavaProjectBuilder javaProjectBuilder) {
        // The default is set on the passed config, so the caller sees "src/main/java" afterwards.
        if (apiConfig.getSourceCodePath() == null) {
            SourceCodePath sourceCodePath = new SourceCodePath();
            sourceCodePath.setPath("src/main/java");
            apiConfig.setSourceCodePath(sourceCodePath);
        }

        //是否是 AsciiDoc
        apiConfig.setAdoc(true);

        // A null language becomes Chinese, so the null return below is reached only for other
        // DocLanguage values.
        apiConfig.setLanguage(apiConfig.getLanguage() == null ? DocLanguage.CHINESE : apiConfig.getLanguage());

        //单个文件的控制器，建立模板，就生成一个文件，模板也只需要一个
        DocBuilderTemplate docBuilderTemplate = new DocBuilderTemplate();
        //检查参数
        docBuilderTemplate.checkAndInit(apiConfig);

        // Only these copied fields reach buildSingleControllerApi. The extension is fixed to ".md"
        // whatever the config holds.
        ApiMakeParam apiMakeParam = new ApiMakeParam();
        apiMakeParam.setCustomResponseFields(apiConfig.getCustomResponseFields());
        apiMakeParam.setControllerName(apiConfig.getControllerName());
        apiMakeParam.setMethodName(apiConfig.getMethodName());
        apiMakeParam.setOutPath(apiConfig.getOutPath());
        apiMakeParam.setServerUrl(apiConfig.getServerUrl());
        apiMakeParam.setFolder(apiConfig.getFolder());
        apiMakeParam.setFileExtension(".md");
        apiMakeParam.setIsOpenLocal(apiConfig.getIsOpenLocal());
        apiMakeParam.setErrorUrl(apiConfig.getErrorUrl());

        //是否是生成的 AsciiDoc
        apiMakeParam.setAdoc(apiConfig.getAdoc());
        //请求头
        apiMakeParam.setRequestHeaders(apiConfig.getRequestHeaders());

        apiMakeParam.setSourceCodePath(apiConfig.getSourceCodePath());

        // The template name is the only difference between the two branches; both run the same
        // build call.
        if(DocLanguage.CHINESE.equals(apiConfig.getLanguage())){
            apiMakeParam.setTemplate("ApiDoc_CN.btl");
            //构建单个文档
            return docBuilderTemplate.buildSingleControllerApi(apiMakeParam, javaProjectBuilder);
        }else if(DocLanguage.ENGLISH.equals(apiConfig.getLanguage())){
            apiMakeParam.setTemplate("ApiDoc_EN.btl");
            //构建单个文档
            return  docBuilderTemplate.buildSingleControllerApi(apiMakeParam, javaProjectBuilder);
        }else{
            // Returns null rather than an empty list, so callers must check for it.
            return null;
        }
    }

    /**
     * 生成多个api文档
     */
    public static List<ShowDocModel> generateManyApiUtil(ApiConfig apiConfig, JavaProjectBuilder javaProjectBuilder) {
        if (apiConfig.getSourceCodePath() == null) {
            SourceCodePath sourceCodePath = new SourceCodePath();
            sourceCodePath.setPath("src/main/java");
            apiConfig.setSourceCodePath(sourceCodePath);
        }
        apiConfig.setLanguage(apiConfig.getLanguage() == null ? DocLanguage.CHINESE : apiConfig.getLanguage());
        // The flag is set to false here, while the single path sets it to true.
        apiConfig.setAdoc(false);

        DocBuilderTemplate docBuilderTemplate = new DocBuilderTemplate();
        //检查参数
        docBuilderTemplate.checkAndInit(apiConfig);
        //获取构建controller的核心类
        SourceBuilder sourceBuilder = new SourceBuilder(apiConfig, javaProjectBuilder);
        //获取全部的doc文档
        List<ApiDocClass> apiDocList = sourceBuilder.getControllerApiData(apiConfig.getServerUrl());
        // The error-code page is written before the language check, so it is produced even when
        // the method then returns null.
        docBuilderTemplate.buildErrorCodeDoc(apiConfig.getErrorCodes(), apiConfig, "ErrorCodeList.btl", "ErrorCodeList.md");
        //构建所有的doc 文档
        if(DocLanguage.CHINESE.equals(apiConfig.getLanguage())){
            return docBuilderTemplate.buildApiDocNew(apiDocList, apiConfig, "ApiDoc_CN.btl", ".md");
        }else if(DocLanguage.ENGLISH.equals(apiConfig.getLanguage())){
            return docBuilderTemplate.buildApiDocNew(apiDocList, apiConfig, "ApiDoc_EN.btl", ".md");
        }

        return null;
    }

}
