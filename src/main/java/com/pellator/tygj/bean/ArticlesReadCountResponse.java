/*
 * Wraps per-article reading counts; readingCount is a boxed Long that stays null unless filled,
 * while id falls back to 0.
 */
package com.pellator.tygj.bean;

/**
 * 文章阅读数。
 */
public class ArticlesReadCountResponse {
    /**
     * 一篇文章的阅读数。
     */
    public static class ArticlesRead {
        private long id;
        private Long readingCount;

        public long getId() {
            return id;
        }

        public Long getReadingCount() {
            return readingCount;
        }
    }
}
