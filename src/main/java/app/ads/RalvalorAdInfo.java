package app.ads;

// MAX 광고 단위에 대한 추가 인포메이션 담을 데이터 객체임
public final class RalvalorAdInfo {

    /**
     * Level fields stay 0 until assigned.
     */
    public int stageId;

    public int chapterId;
    public int levelType;
    public int levelDifficulty;
    public int levelTune;
    public int levelFineTune;

    // The 'adUnitId' is fixed once created, while 'adPosition' can be changed.
    public final String adUnitId;
    public String adPosition;

    public RalvalorAdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
        adPosition = "";
    }


    /**
     * Equality and hash use adUnitId only, so infos differing only in position or level are equal.
     * A null adUnitId makes both throw.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RalvalorAdInfo)) return false;
        RalvalorAdInfo adInfo = (RalvalorAdInfo) other;
        return adUnitId.equals(adInfo.adUnitId);
    }

    @Override
    public int hashCode() {
        return adUnitId.hashCode();
    }

    @Override
    public String toString() {
        return "RalvalorAdInfo(adUnitId=" + adUnitId + ")";
    }
}
