/*
 * Holds one health issue: its name, a numeric class, the class name and a selection flag. Issues
 * are ordered by class number, ascending, so sorting a list groups issues of the same class
 * together.
 */
package com.pellator.tygj.adapter;

public class MyIssue implements Comparable<MyIssue> {
    private String issueName;
    private int issueClass;
    private String issueClassName;
    /**
     * Not set by the constructor, so every new issue starts unselected.
     */
    private boolean isSelect;

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public int getIssueClass() {
        return issueClass;
    }

    public void setIssueClass(int issueClass) {
        this.issueClass = issueClass;
    }

    public String getIssueClassName() {
        return issueClassName;
    }

    public void setIssueClassName(String issueClassName) {
        this.issueClassName = issueClassName;
    }

    public MyIssue(String issueName, int issueClass, String issueClassName) {
        super();
        this.issueName = issueName;
        this.issueClass = issueClass;
        this.issueClassName = issueClassName;
    }

    @Override
    public int compareTo(MyIssue o) {
        // Integer.compare avoids overflow from subtracting the values. Equal classes return 0, so
        // a stable sort such as Collections.sort keeps their input order.
        return Integer.compare(issueClass, o.getIssueClass());
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
