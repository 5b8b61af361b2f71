package com.pelvador.document;

/**
 * 接口IDocument,
 * 文档相关功能,基于网页技术实现.
 */

public interface IDocument {
    /**
     * 设置文档,白板模式
     */
    enum Mode {
        /**
         * In the code shown, only setWhiteboardColor checks the mode.
         */
        WHITEBOARD,//网页白板
        DOCUMENT// 文档
    }
    /**
     * 画笔属性
     */
    enum DrawAction {
        /**
         * In DocumentView.setAction, ADD and MODIFY become confirm calls and DELETE becomes
         * eraser().
         */
        ADD, // 添加
        MODIFY, // 修改
        DELETE; // 删除
    }
    /**
     * 画笔类型
     */
    enum DrawType {
        /**
         * Codes are passed unchanged to the page in confirm(code). They must stay positive,
         * because -1 is the MODIFY signal. 10 is not assigned.
         */
        PATH(1), // path
        NITE(2), // Nite
        RECT(3), // Rect
        CIRCLE(4), // Circle
        ARROW(5), // Arrow
        TEXT(6), // Text
        IMAGE(7), // Image
        ISOSCELES_TRIANGLE(8), // ISOSCELES_TRIANGLE
        RIGHT_TRIANGLE(9), // RIGHT_TRIANGLE
        SINGLE_ARROW(11), // SINGLE_ARROW
        DOUBLE_ARROW(12), // DOUBLE_ARROW
        ;
        /**
         * The default 0 is always replaced by the constructor.
         */
        private int mCode = 0;

        DrawType(int code) {
            this.mCode =code;
        }

        public final int getCode() {
            return this.mCode;
        }
    }

    /**
     *
     * @param cid 文档ID
     * @param opts json 对象，
     *             {"noTopBar":true,"noToolBar":true,"minFlipSatisfaction":0.5,"uiScale":0.75,"fillOriginImage":false,"verify":true,"keepOriginProps":false}
     *             部分字段可为空
     */
     void init(String cid, String opts);
    /**
     * 创建白板
     *
     * @param uid      用户ID
     */
     void createBoard(String uid);

    /**
     * 创建文档
     */
     void createDocument(String uid, String docId);

    /**
     * 设置文档全部页面的数据
     */
     void setAllPageData(String json);

    /**
     * 播放回放标记
     */
     void setIsVod(boolean vod);

    /**
     * 回放画笔时间指针
     */
     void vodTime(double time);
    /**
     * 回放画笔绘制
     */
     void vodData(String data);

    /**
     * 回放文档实例
     */
    void vodAllCids();

    /**
     * 回放画笔最后更新时间（定位）
     */
    void vodAllWatchStatus();

    /**
     * 设置文档画笔是否可编辑
     */
     void setEditable(boolean editable);

    /**
     * 设置组件大小 ,组件宽高比,需要和父视图保持一致
     *
     * @param w 宽 dp,建议: 文档模式,宽度充满父视图
     * @param h 高 dp
     */
     void setSize(int w, int h);

    /**
     * 设置网页化白板背景色
     */
    void setWhiteboardColor(int color);

    /**
     * 设置网页化缓存
     */
    @Deprecated
     void setCacheable(boolean isCache);

    /**
     * 设置绘图属性
     *
     * @param action {@link DrawAction}
     */
     void setAction(DrawAction action);

    /**
     * 设置绘图类型
     *
     * @param type {@link DrawType}
     */
     void setDrawType(DrawType type);

    /**
     * 设置线条颜色，宽度
     *
     * @param color 颜色
     * @param width 宽度
     */
    void setDrawOption(String color, int width);

    /**
     * 清空画布
     */
     void clear();

    /**
     * 画笔传递,需要业务层负责传递画笔给其他在线用户.
     */
     void doodle(String json);

    /**
     * 设置文档对象
     *
     * @param url 地址
     * @param id  文档ID
     */
     void setDoc(String url, String id);

    /**
     * 文档,上一页
     */
     void preSlide();

    /**
     * 文档,下一页
     */
     void nextSlide();

    /**
     * 文档,跳页
     *
     * @param page 目标页码
     */
     void gotoSlide(int page);

    /**
     * 文档,上一步
     */
     void preStep();

    /**
     * 文档,下一步
     */
     void nextStep();

    /**
     * 文档,跳步
     *
     * @param step 目标步
     */
     void gotoStep(int step);

    /**
     * 文档,上传图片
     *
     * @param url 文档地址
     */
     void uploadImage(String url);

    /**
     * 设置文档 / 白板模式
     *
     * @param mode 模式
     */
     void setMode(Mode mode);
}
