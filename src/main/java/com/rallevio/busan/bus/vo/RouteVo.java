/*
 * One stop along a bus route as shown in a route list: stop identity and name, start and end time
 * text, bus number, a color int and a direction flag, all set once by the constructor.
 */
package com.rallevio.busan.bus.vo;

public class RouteVo {

    public String busstopName;
    public String busstopNo;
    public String busstopId;
    public String busNumber;
    public String startEndTime;

    public int color;

    public boolean isGoUp;

    public RouteVo(String busstopId, String busstopName, String busstopNo, String startEndTime, String busNumber, int color, boolean isGoUp){
        this.busstopId = busstopId;
        this.busstopName = busstopName;
        this.busstopNo  = busstopNo;
        this.startEndTime = startEndTime;
        this.busNumber = busNumber;
        this.color = color;

        this.isGoUp = isGoUp;
    }

    /**
     * Multi-line debug text with one field per line; isGoUp is not included.
     */
    @Override
    public String toString() {
        return "busstopId : " + busstopId + "\n" +
                "busstopName : " + busstopName + "\n" +
                "busstopNo : " + busstopNo + "\n" +
                "startEndTime : " + startEndTime + "\n" +
                "busNumber : " + busNumber + "\n" +
                "color : " + color;
    }
}
