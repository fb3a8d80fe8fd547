/*
 * Each cell is built by one of two constructors, so only one of testModuleBean or videModulesBean
 * is non-null. Color and background default to 0 until their setters run, so they must be set
 * before an adapter draws the cell.
 */
package com.valrira.psmt.bean;

/**
 * One module cell of the statistics grid and pie: the module from either the test or the video
 * statistics, its display name and its share (percent).
 */
public class SubjectIndexData {
    private ModuleQuestionInfoBean.ModulesBean testModuleBean;
    private VideoLearnInfoBean.ModulesBean videModulesBean;
    private String moduleName;
    private float moduleValue;
    /**
     * 0 until setModuleColor runs.
     */
    private int moduleColor;
    private int moduleBgResId;

    /**
     * Test-statistics form. videModulesBean stays null. moduleValue is the share: a module with 5
     * of 20 questions gives 25.0.
     */
    public SubjectIndexData(ModuleQuestionInfoBean.ModulesBean module, String moduleName, float moduleValue) {
        this.testModuleBean = module;
        this.moduleName = moduleName;
        this.moduleValue = moduleValue;
    }

    /**
     * Video-statistics form, the mirror of the one above. testModuleBean stays null, so callers
     * must null-check which source they read.
     */
    public SubjectIndexData(VideoLearnInfoBean.ModulesBean module, String moduleName, float moduleValue) {
        this.videModulesBean = module;
        this.moduleName = moduleName;
        this.moduleValue = moduleValue;
    }

    public ModuleQuestionInfoBean.ModulesBean getTestModuleBean() {
        return testModuleBean;
    }

    public VideoLearnInfoBean.ModulesBean getVideModulesBean() {
        return videModulesBean;
    }

    /** Name shown in the grid cell (read by SubjectGridAdapter). */
    public String getModuleName() {
        return moduleName;
    }

    public float getModuleValue() {
        return moduleValue;
    }

    public int getModuleColor() {
        return moduleColor;
    }

    public void setModuleColor(int moduleColor) {
        this.moduleColor = moduleColor;
    }

    /** Background drawable of the grid cell (read by SubjectGridAdapter). */
    public int getModuleBgResId() {
        return moduleBgResId;
    }

    public void setModuleBgResId(int moduleBgResId) {
        this.moduleBgResId = moduleBgResId;
    }
}
