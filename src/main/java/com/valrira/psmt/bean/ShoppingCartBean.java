/*
 * The shopping cart: one ContentsBean holding single chapters and packages in two lists that share
 * one item type.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class ShoppingCartBean {
    private ContentsBean contents;

    public ContentsBean getContents() {
        return contents;
    }

    public static class ContentsBean {
        private List<ChaptersBean> chapters;
        /**
         * Uses the same ChaptersBean type as chapters. is_package on each item tells the kinds
         * apart, not the list it came from.
         */
        private List<ChaptersBean> packages;

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        public List<ChaptersBean> getPackages() {
            return packages;
        }

        /**
         * Prices are strings and counts are ints. A cart total must parse each price, e.g. "9.9"
         * plus "20" gives 29.9.
         */
        public static class ChaptersBean {
            private String id;
            private String name;
            private String img;
            private String price;
            /**
             * The second price, kept as an unparsed string beside price.
             */
            private String yprice;
            private int is_package;
            private int count;
            private int videos;
            private int q_num;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            public String getYprice() {
                return yprice;
            }

            public int getIs_package() {
                return is_package;
            }

            public int getCount() {
                return count;
            }

            public int getVideos() {
                return videos;
            }

            public int getQ_num() {
                return q_num;
            }
        }
    }
}
