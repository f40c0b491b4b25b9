/*
 * Plain holder for one arrival result: route identity, direction, search type and up to two
 * upcoming arrivals, each a time and stop string, plus a pin flag.
 */
package com.rallevio.busan.bus.vo;

public class ArrivalVo {
    /**
     * Candidate values for searchType; the constructors store whatever string is passed without
     * checking it against these.
     */
    public static String SEARCH_TP_BUS = "f_bus";
    public static String SEARCH_TP_BUSSTOP = "f_stop";

    public String searchType;
    public String busNo;
    public String busId;
    public String dir;

    public String arrivalTime1;
    public String arrivalBusstop1;
    public String arrivalTime2;
    public String arrivalBusstop2;

    public boolean isPin;

    /**
     * Fills only the first arrival pair, so arrivalTime2 and arrivalBusstop2 stay null; isPin
     * starts false with either constructor.
     */
    public ArrivalVo(String busId, String busNo, String dir, String searchType, String arrivalTime, String arrivalBusstop){
        this.busId = busId;
        this.busNo = busNo;
        this.dir = dir;
        this.searchType = searchType;

        this.arrivalTime1 = arrivalTime;
        this.arrivalBusstop1 = arrivalBusstop;
    }

    public ArrivalVo(String busId, String busNo, String dir, String searchType, String arrivalTime1, String arrivalBusstop1, String arrivalTime2, String arrivalBusstop2){
        this.busId = busId;
        this.busNo = busNo;
        this.dir = dir;
        this.searchType = searchType;

        this.arrivalTime1 = arrivalTime1;
        this.arrivalBusstop1 = arrivalBusstop1;
        this.arrivalTime2 = arrivalTime2;
        this.arrivalBusstop2= arrivalBusstop2;
    }

}
